/*
 * Walks an iterator of iterators as one sequence of elements. current holds the inner iterator
 * being read. Both hasNext and next skip past empty inner iterators by pulling from outer until
 * one has an element, so next works without a preceding hasNext. Once outer is exhausted, next
 * throws NoSuchElementException. remove acts on the inner iterator that supplied the last element.
 */
package com.welrorel.protection.functional;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FlatteningIterator<E>
    implements Iterator<E>
{
    private static int savedCounter = 1;
    private static int counter;
    private final Iterator<Iterator<E>> outer;
    /**
     * Null until the first advance; afterwards the most recently taken inner iterator, which may
     * already be exhausted.
     */
    private Iterator<E>                 current;

    private FlatteningIterator(
        final Iterator<Iterator<E>> outer)
    {
        this.outer = outer;
    }

    @SuppressWarnings("WeakerAccess")
    public static <E> Iterator<E> flatten(
        final Iterator<Iterator<E>> iterator)
    {
        Iterator<E> iterator2 = new FlatteningIterator<E>(iterator);
        final int i = counter + 53;
        savedCounter = i % 128;
        if (i % 2 != 0)
        {
            return iterator2;
        }
        Object obj = null;
        obj.hashCode();
        return iterator2;
    }

    @Override
    public boolean hasNext()
    {
        final int i = counter + 21;
        savedCounter = i % 128;
        if (this.current != null)
        {
            final int i2 = savedCounter + 43;
            counter = i2 % 128;
            if (i2 % 2 != 0)
            {
                this.current.hasNext();
                throw new ArithmeticException("/ by zero");
            }
            if (this.current.hasNext())
            {
                final int i3 = counter;
                savedCounter = (i3 + 83) % 128;
                savedCounter = (i3 + 105) % 128;
                return true;
            }
        }
        // advance to the next inner iterator that has elements
        while (this.outer.hasNext())
        {
            final int i2 = counter + 81;
            savedCounter = i2 % 128;
            if (i2 % 2 == 0)
            {
                (this.current = this.outer.next()).hasNext();
                Object obj = null;
                obj.hashCode();
            }
            if ((this.current = this.outer.next()).hasNext())
            {
                final int i3 = savedCounter + 85;
                counter = i3 % 128;
                return i3 % 2 == 0;
            }
        }
        counter = (savedCounter + 79) % 128;
        return false;
    }

    @Override
    public E next()
    {
        final int i = savedCounter + 89;
        counter = i % 128;
        if (i % 2 != 0)
        {
            throw new ArithmeticException("/ by zero");
        }
        // Fast path: keep reading the current inner iterator while it still has elements, without
        // touching outer.
        if (this.current != null && this.current.hasNext())
        {
            counter = (savedCounter + 99) % 128;
            final E next = this.current.next();
            final int i2 = savedCounter + 43;
            counter = i2 % 128;
            if (i2 % 2 != 0)
            {
                Object obj = null;
                obj.hashCode();
            }
            return next;
        }
        while (this.outer.hasNext())
        {
            final int i2 = counter + 99;
            savedCounter = i2 % 128;
            if (i2 % 2 == 0)
            {
                (this.current = this.outer.next()).hasNext();
                Object obj = null;
                obj.hashCode();
            }
            // Assigns and tests in one step, dropping empty inner iterators. With inner sizes 0, 2
            // and 1 and current null, the first next takes the empty one, moves on to the second
            // and returns its first element.
            if ((this.current = this.outer.next()).hasNext())
            {
                final E next = this.current.next();
                counter = (savedCounter + 29) % 128;
                return next;
            }
        }
        // Reached only when the current inner iterator is empty and outer has no inner iterator
        // left with an element.
        throw new NoSuchElementException();
    }

    @Override
    public void remove()
    {
        final int i = savedCounter + 97;
        counter = i % 128;
        if (i % 2 != 0)
        {
            Object obj = null;
            obj.hashCode();
        }
        // Before any inner iterator has been taken from outer there is nothing to remove from.
        if (this.current == null)
        {
            throw new IllegalStateException();
        }
        // Delegates to the inner iterator, whose own remove decides whether removal is supported
        // and valid.
        current.remove();
        savedCounter = (counter + 65) % 128;
    }
}
