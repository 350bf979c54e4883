/*
 * Groups a source iterator's elements into consecutive pairs, returning each pair as a Receiver
 * built by Receiver.of from the first and second element. pendingKey holds the first half of a
 * pair once it has been read ahead. This read-ahead lets hasNext look past it and check that a
 * second element exists. A trailing odd element therefore yields no pair, and removal is refused.
 */
package com.welrorel.protection.functional;

import com.welrorel.protection.model.Receiver;

import java.util.Iterator;
import java.util.Objects;

public final class PairingIterator<E>
        implements Iterator {
    private static int savedCounter;
    private static int counter = 1;

    private final Iterator<E> source;
    /**
     * First element of the next pair, read ahead by hasNext or next; null means no element is
     * held.
     */
    private E pendingKey;

    private PairingIterator(Iterator<E> source) {
        this.source = source;
    }

    @SuppressWarnings("WeakerAccess")
    public static <E> Iterator<Receiver<E, E>> pair(Iterator<E> source) {
        Iterator<Receiver<E, E>> iterator = new PairingIterator<E>(source);
        int i = counter + 11;
        savedCounter = i % 128;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        return iterator;
    }

    @Override
    public boolean hasNext() {
        int i = counter + 15;
        savedCounter = i % 128;
        if (i % 2 != 0) {
            this.source.hasNext();
            throw new ArithmeticException("/ by zero");
        } else if (!this.source.hasNext()) {
            counter = (savedCounter + 61) % 128;
            return false;
        }
        if (this.pendingKey == null) {
            savedCounter = (counter + 111) % 128;
            // Null elements are rejected with NullPointerException because null is how an empty
            // pendingKey is marked.
            this.pendingKey = Objects.requireNonNull(this.source.next());
            boolean hasNext = this.source.hasNext();
            savedCounter = (counter + 47) % 128;
            return hasNext;
        }
        int i2 = counter + 43;
        savedCounter = i2 % 128;
        if (i2 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        return true;
    }

    @Override
    public Receiver<E, E> next() {
        int i = savedCounter;
        counter = (i + 53) % 128;
        if (this.pendingKey == null) {
            i += 33;
            counter = i % 128;
            if (i % 2 == 0) {
                this.source.next();
                Object obj = null;
                obj.hashCode();
            }
            this.pendingKey = Objects.requireNonNull(this.source.next());
            savedCounter = (counter + 113) % 128;
        }
        // For a, b, c, d the first call pairs a with b and clears pendingKey, and the second call
        // pairs c with d.
        Receiver<E, E> token = Receiver.of(this.pendingKey, this.source.next());
        this.pendingKey = null;
        int i2 = counter + 79;
        savedCounter = i2 % 128;
        if (i2 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        return token;
    }

    @Override
    public void remove() {
        // Each pair is built from two source elements, so there is no single element to remove.
        throw new IllegalStateException();
    }
}
