/*
 * Walks a byte array from index 0 upward and returns each element boxed as a Byte; hasNext
 * compares the index with the array length, and next reads and advances it. Both methods also
 * update the static counter and savedCounter fields, which every instance shares.
 */
package com.welrorel.protection.j;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class ByteIterator implements Iterator {
    // Rolling state for the parity checks
    private static int counter = 1;
    private static int savedCounter = 0;
    private byte[] bytes;
    private int index;

    public ByteIterator(byte[] bytes) {
        this.bytes = bytes;
        this.index = 0;
    }

    @Override
    public final boolean hasNext() {
        int state = savedCounter;
        int sum = (state & 0x7d) + (state | 0x7d);
        int next = sum % 128;
        counter = next;
        int parity = sum % 2;
        // Reports true while unread elements remain; only next() moves the index, so repeated
        // hasNext calls leave the position unchanged.
        if (this.index < this.bytes.length) {
            int common = next & 5;
            int either = next | 5;
            int checkSum = ((common | either) << 1) - (common ^ either);
            savedCounter = checkSum % 128;
            int checkParity = checkSum % 2;
            int shifted = (next & 0x18) + (next | 0x18);
            int endSum = ~shifted + (shifted << 1);
            savedCounter = endSum % 128;
            if (endSum % 2 != 0) {
                throw null;
            }
            return true;
        }
        int endSum = (next & ~0x27 | ~next & 0x27) - ~((next & 0x27) << 1) - 1;
        savedCounter = endSum % 128;
        if (endSum % 2 != 0) {
            throw null;
        }
        return false;
    }

    @Override
    public final Object next() {
        int state = counter;
        int common = state & 0x73;
        int sum = ((state | 0x73) & ~common) + (common << 1);
        savedCounter = sum % 128;
        int parity = sum % 2;
        int position = this.index;
        // Once the index reaches the length, next() throws NoSuchElementException instead of
        // reading past the end; for an empty array this happens on the first call.
        if (position == this.bytes.length) {
            throw new NoSuchElementException();
        }
        // The sum of AND and OR of two ints equals their plain sum, so this is position + 1; for
        // example, position 4 gives 0 + 5 = 5.
        this.index = (position & 1) + (position | 1);
        Byte b = this.bytes[position];
        int endSum = (-1 << 1) - ~(savedCounter + 74);
        counter = endSum % 128;
        if (endSum % 2 == 0) {
            int trap = 44 / 0;
        }
        return b;
    }
}
