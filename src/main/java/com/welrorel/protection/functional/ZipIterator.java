/*
 * Walks two iterators in lockstep and yields their elements as pairs built by Receiver.of, ending
 * as soon as either side runs out. zip is the only way to create one. Each call advances both
 * underlying iterators together, so they stay aligned only while all access goes through this
 * object.
 */
package com.welrorel.protection.functional;

import java.util.Iterator;

/**
 * Implements the raw Iterator type, so next returns Object; zip's declared return type gives
 * callers the typed view.
 */
public final class ZipIterator<E1, E2> implements Iterator {
    private static int counter = 0;
    private static int state = 1;
    private final Iterator<E1> first;
    private final Iterator<E2> second;

    private ZipIterator(Iterator<E1> first2, Iterator<E2> second2) {
        this.first = first2;
        this.second = second2;
    }

    /**
     * The returned iterator owns no copies of the inputs; advancing either input elsewhere shifts
     * the pairing.
     */
    public static <E1, E2> Iterator<com.welrorel.protection.model.Receiver<E1, E2>> zip(Iterator<E1> first2, Iterator<E2> second2) {
        Iterator it = new ZipIterator<>(first2, second2);
        int i = counter;
        int i1 = (i | 0x63) << 1;
        int i2 = -(~i & 0x63 | i & ~0x63);
        int i3 = (i1 & i2) + (i2 | i1);
        state = i3 % 128;
        int i4 = i3 % 2;
        return it;
    }

    @Override
    public final boolean hasNext() {
        int currentState = state;
        int i = currentState & 0x15;
        int i1 = -(-(currentState ^ 0x15 | i));
        int i2 = (i ^ i1) + ((i1 & i) << 1);
        counter = i2 % 128;
        int i3 = i2 % 2;
        // The first iterator is checked first, so the second is never queried once the first is
        // exhausted.
        boolean hasNext = this.first.hasNext();
        boolean notBoth = false;
        if (hasNext) {
            int state1 = state;
            int i4 = (state1 & ~0x61 | ~state1 & 0x61) - ~((state1 & 0x61) << 1) - 1;
            counter = i4 % 128;
            int i5 = i4 % 2;
            if (this.second.hasNext()) {
                int state2 = state;
                int i6 = ((state2 | 0x45) << 1) - (state2 ^ 0x45);
                counter = i6 % 128;
                boolean both = i6 % 2 == 0 ? true : notBoth;
                int i7 = state2 & 0x6d;
                int i8 = ((state2 ^ 0x6d | i7) << 1) - ((state2 | 0x6d) & ~i7);
                counter = i8 % 128;
                int i9 = i8 % 2;
                return both;
            }
        }
        int i4 = counter;
        int i5 = (-1 << 1) - (0xffffffff ^ ((i4 | 0x6a) << 1) - (i4 ^ 0x6a));
        state = i5 % 128;
        if (i5 % 2 == 0) {
            throw null;
        }
        return false;
    }

    @Override
    public final Object next() {
        int currentState = state;
        int i = (currentState ^ 0x4f) + ((currentState & 0x4f) << 1);
        counter = i % 128;
        if (i % 2 != 0) {
            com.welrorel.protection.model.Receiver.of(this.first.next(), this.second.next());
            throw null;
        }
        com.welrorel.protection.model.Receiver pair = com.welrorel.protection.model.Receiver.of(this.first.next(),
                this.second.next());
        int i1 = counter + 67;
        state = i1 % 128;
        int i2 = i1 % 2;
        return pair;
    }

    @Override
    public final void remove() {
        int i = state + 46;
        int i1 = ~i + (i << 1);
        counter = i1 % 128;
        if (i1 % 2 != 0) {
            this.first.remove();
            this.second.remove();
            int i2 = 96 / 0;
        } else {
            this.first.remove();
            this.second.remove();
        }
        int i2 = counter;
        int i3 = (i2 & 0x6d) + (i2 | 0x6d);
        state = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
    }
}
