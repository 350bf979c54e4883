package com.welrorel.protection.c;

import com.welrorel.protection.encoding.Encoder;

/**
 * Writes the answer bytes of a solution as text.
 */
public final class Protection {
    private Protection() {
    }

    public static String Protection(byte[] bytes) {
        return Encoder.encode(bytes);
    }
}
