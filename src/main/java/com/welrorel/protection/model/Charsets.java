/*
 * Exposes one shared UTF-8 Charset, resolved by name once at class initialization, beside two
 * private static counters set there too.
 */
package com.welrorel.protection.model;

import java.nio.charset.Charset;

public final class Charsets {
    // Counters driving the guard check below
    private static int flagB = 1;
    public static final Charset UTF8 = Charset.forName("UTF-8");
    private static int flagA;

    static {
        int i = flagB + 19;
        flagA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }
}
