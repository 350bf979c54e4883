/*
 * Iterator adapter that applies a mapper to each element as it is read from a source iterator.
 * hasNext and remove pass straight to the source. next pulls one source element and returns the
 * mapper's result, so mapping is lazy and happens exactly once per next call.
 */
package com.welrorel.protection.functional;

import java.util.Iterator;

public final class MappingIterator<F, T>
    implements Iterator<T>
{
    private static int savedCounter = 1;

    private static int counter;
    private final Mapper<F, T> mapper;
    /**
     * Shared with the caller, so advancing it elsewhere skips elements here.
     */
    private final Iterator<F>  source;

    private MappingIterator(final Iterator<F> source, final Mapper<F, T> mapper)
    {
        this.mapper = mapper;
        this.source = source;
    }

    @SuppressWarnings("WeakerAccess")
    public static <F, T> Iterator<T> map(final Iterator<F> source, final Mapper<F, T> mapper)
    {
        final Iterator<T> iterator = new MappingIterator<F, T>(source, mapper);
        final int i = savedCounter + 41;
        counter = i % 128;
        if (i % 2 != 0)
        {
            Object obj = null;
            obj.hashCode();
        }
        return iterator;
    }

    @Override
    public boolean hasNext()
    {
        final int i = counter + 101;
        savedCounter = i % 128;
        if (i % 2 == 0)
        {
            this.source.hasNext();
            Object obj = null;
            obj.hashCode();
        }
        final boolean hasNext = this.source.hasNext();
        savedCounter = (counter + 79) % 128;
        return hasNext;
    }

    @Override
    public T next()
    {
        savedCounter = (counter + 35) % 128;
        // Any exception from the source's next or from the mapper passes through unchanged, and no
        // element is consumed without being mapped.
        final T projected = this.mapper.apply(this.source.next());
        final int i = counter + 69;
        savedCounter = i % 128;
        if (i % 2 == 0)
        {
            Object obj = null;
            obj.hashCode();
        }
        return projected;
    }

    @Override
    public void remove()
    {
        counter = (savedCounter + 109) % 128;
        // Removes the source element behind the last projected value; whether this is allowed is
        // up to the source iterator.
        this.source.remove();
        final int i = savedCounter + 55;
        counter = i % 128;
        if (i % 2 != 0)
        {
            Object obj = null;
            obj.hashCode();
        }
    }
}
