/*
 * Lazy view of an iterable with a mapper applied to each element. map wraps any iterable, and
 * mapAll wraps a varargs array through Arrays.asList. Every call to iterator builds a
 * MappingIterator over a fresh source iterator, so the mapper runs again on each pass and only for
 * elements actually read.
 */
package com.welrorel.protection.functional;

import java.util.Arrays;
import java.util.Iterator;

public final class MappingIterable<F, T>
        implements Iterable<T> {
    private static int counter;
    private static int savedCounter = 1;

    private final Iterable<F> source;
    /**
     * Results are not cached: side effects of the mapper repeat on every pass over this iterable.
     */
    private final Mapper<F,T> mapper;

    private MappingIterable(Iterable<F> source, Mapper<F,T> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    public static <F, T> Iterable<T> map(Mapper<F,T> mapper, Iterable<F> source) {
        MappingIterable<F,T> mappingIterable = new MappingIterable<>(source,mapper);
        int i = savedCounter;
        int i2 = (((i | 58)<<1) - (i ^ 58)) - 1;
        counter = i2 % 128;
        if(i2 % 2 != 0){
            Object o = null;
            o.hashCode();
        }
        return mappingIterable;
    }

    @SafeVarargs
    public static <F, T> Iterable<T> mapAll(Mapper<F, T> mapper, F... filters) {
        // Arrays.asList keeps the array as its backing store, so slots changed in filters after
        // this call are seen by later passes.
        Iterable<F> source = Arrays.asList(filters);
        MappingIterable<F,T> mappingIterable = new MappingIterable<>(source,mapper);
        int i = savedCounter;
        int i2 = (i | 113) << 1;
        int i3 = -((~i & 113) | (i &~ 113));
        counter = (i2 + i3) % 128;
        return mappingIterable;
    }

    @Override
    public Iterator<T> iterator() {
        counter = (savedCounter + 45) % 128;
        Iterator<T> iterator = MappingIterator.<F,T>map(this.source.iterator(),this.mapper);
        int i = counter + 81;
        savedCounter = i % 128;
        if (i % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return iterator;
    }
}
