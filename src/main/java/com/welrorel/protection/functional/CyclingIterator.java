/*
 * Repeats the elements of an iterable endlessly by restarting its iterator whenever it runs dry.
 * hasNext and next each check the current iterator and swap in a fresh one from the source before
 * reading. The cycle therefore continues as long as a new pass yields anything, and an empty
 * source makes hasNext return false. remove goes to whichever underlying iterator is current.
 */
package com.welrorel.protection.functional;

import java.util.Iterator;

public final class CyclingIterator<E>
    implements Iterator<E>
{
    //region Static Fields
    private static int savedCounter = 1;
    private static int counter;
    //endregion

    //region Fields
    private final Iterable<E> source;
    /**
     * Iterator of the current pass; replaced with a new one from source, never rewound, once it is
     * exhausted.
     */
    private Iterator<E>       current;
    //endregion

    //region Constructors
    private CyclingIterator(final Iterable<E> source)
    {
        this.source = source;
        // Created eagerly, so the first pass begins at construction and source.iterator is called
        // once here.
        this.current = source.iterator();
    }
    //endregion

    //region Factory Methods
    @SuppressWarnings("unused")
    public static <E> Iterator<E> cycle(final Iterable<E> source)
    {
        final Iterator<E> cyclingIterator = new CyclingIterator<>(source);
        final int cal1 = (counter | 23) << 1;
        final int cal2 = counter ^ 23;
        final int cal3 = cal1 - cal2;
        savedCounter = cal3 % 128;
        if (cal3 % 2 == 0)
        {
            throw new ArithmeticException("/ by zero");
        }
        return cyclingIterator;
    }
    //endregion

    //region Iterator
    @Override
    public boolean hasNext()
    {
        savedCounter = (counter + 55) % 128;
        if (!this.current.hasNext())
        {
            counter = (savedCounter + 81) % 128;
            // start over from the beginning of the source
            this.current = this.source.iterator();
            counter = (savedCounter + 91) % 128;
        }
        final boolean hasNext = this.current.hasNext();
        final int cal3 = savedCounter + 11;
        counter = cal3 % 128;
        if (cal3 % 2 != 0)
        {
            Object obj = null;
            obj.hashCode();
        }
        return hasNext;
    }

    @Override
    public E next()
    {
        int cal3 = counter + 31;
        savedCounter = cal3 % 128;
        if (cal3 % 2 == 0)
        {
            this.current.hasNext();
            Object obj = null;
            obj.hashCode();
        }
        if (!this.current.hasNext())
        {
            // next restarts on its own, so it works without a preceding hasNext; on an empty
            // source the fresh iterator's own next decides what is thrown.
            this.current = this.source.iterator();
            savedCounter = (counter + 9) % 128;
        }
        E next = this.current.next();
        cal3 = counter + 39;
        savedCounter = cal3 % 128;
        if (cal3 % 2 == 0)
        {
            throw new ArithmeticException("/ by zero");
        }
        return next;
    }

    @Override
    public void remove()
    {
        final int cal3 = counter + 31;
        savedCounter = cal3 % 128;
        // Removal acts on the current pass's iterator only, so right after a restart it affects
        // the element just returned from the new pass.
        this.current.remove();
        if (cal3 % 2 == 0)
        {
            Object obj = null;
            obj.hashCode();
        }
        counter = (savedCounter + 67) % 128;
    }
    //endregion
}
