/*
 * Chains several iterables into one lazy sequence without copying their elements. The factories
 * wrap either an iterable of iterables or a varargs array. iterator maps each inner iterable
 * through the shared mapper with MappingIterable and hands the resulting iterators to
 * FlatteningIterator, which walks them in order. Each iterator call starts a fresh pass over the
 * stored sources.
 */
package com.welrorel.protection.functional;

import support.KeyHolder;

import java.util.Arrays;
import java.util.Iterator;

public final class ConcatIterable<E>
        implements Iterable<E> {
    private static int counter = 1;

    private static final Mapper mapper = new KeyHolder(5);
    private static int savedCounter;
    /**
     * The sources in the order they are walked, held by reference, so changes to them show in
     * later iterations.
     */
    private final Iterable<Iterable<E>> iterables;

    static {
        int i = 1 & 57;
        int i2 = 1 ^ 57 | i;
        int i3 = ((i | i2) << 1) - (i ^ i2);
        savedCounter = i3 % 128;
    }

    private ConcatIterable(Iterable<Iterable<E>> iterables) {
        this.iterables = iterables;
    }

    @SuppressWarnings("WeakerAccess")
    public static <T> Iterable<T> flatten(Iterable<Iterable<T>> iterables) {
        ConcatIterable<T> concatIterable = new ConcatIterable<T>(iterables);
        counter = (savedCounter + 25) % 128;
        return concatIterable;
    }

    @SafeVarargs
    public static <T> Iterable<T> concat(Iterable<T>... iterables) {
        // Arrays.asList wraps the varargs array directly, so later changes to that array's slots
        // show up in iteration.
        Iterable<Iterable<T>> iterable = Arrays.asList(iterables);
        ConcatIterable<T> concatIterable = new ConcatIterable<T>(iterable);
        int i = savedCounter + 67;
        counter = i % 128;
        if (i % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return concatIterable;
    }

    @Override
    public Iterator<E> iterator() {
        int i = counter + 11;
        savedCounter = i % 128;
        // Each inner iterable reaches the mapper lazily, only when the flattening iterator
        // advances to it.
        Iterable<Iterator<E>> iterableOfIterators =
                MappingIterable.<Iterable<E>,Iterator<E>>map(mapper, this.iterables);
        if (i % 2 != 0) {
            FlatteningIterator.<E>flatten(iterableOfIterators.iterator());
            Object obj = null;
            obj.hashCode();
        }
        return FlatteningIterator.<E>flatten(iterableOfIterators.iterator());
    }
}
