/*
 * Wraps a byte array as an Iterable whose iterator() always returns a ByteIterator over that array
 * via BuildConfig.byteIterator, whatever mode holds.
 */
package com.welrorel.protection.j;

import java.util.Iterator;

public final class ByteIterable implements Iterable {
    public final int mode;
    public final byte[] data;

    public ByteIterable(byte[] data, int mode) {
        this.mode = mode;
        this.data = data;
    }

    @Override
    public final Iterator iterator() {
        switch (mode) {
            case 0:
                return BuildConfig.byteIterator(data);
        }
        return BuildConfig.byteIterator(data);
    }
}
