/*
 * Bundles three check providers that each yield a Boolean result, and offers helpers that turn
 * key-value entries into a read-only map. The varargs toMap wraps its array as a list and hands it
 * to the Iterable overload. That overload does the copying, so both forms produce the same kind of
 * map.
 */
package com.welrorel.protection.model;

import com.welrorel.protection.functional.Result;
import com.welrorel.protection.functional.Provider;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class Checks {
    // Counters driving the guard checks below
    private static int flagA;
    private static int flagB;
    /**
     * Each provider yields a Result carrying either a Boolean outcome or an Exception; the
     * constructor stores all three as given, with no null checks.
     */
    public Provider<Result<Boolean, Exception>> first;
    public Provider<Result<Boolean, Exception>> second;
    public Provider<Result<Boolean, Exception>> third;

    public Checks(Provider<Result<Boolean, Exception>> first, Provider<Result<Boolean, Exception>> second, Provider<Result<Boolean, Exception>> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @SafeVarargs
    public static <K, V> Map<K, V> toMap(Map.Entry<K, V>... entries) {
        int i = flagB;
        int i1 = ((i | 1) << 1) - (i ^ 1);
        flagA = i1 % 128;
        int i2 = i1 % 2;
        // Arrays.asList gives a fixed-size list view over the array, so the copy below reads the
        // caller's entries directly.
        Map<K, V> r = toMap(Arrays.asList(entries));
        int i3 = flagA;
        int i4 = (i3 ^ 0x59) + ((i3 & 0x59) << 1);
        flagB = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return r;
    }

    /**
     * Copies the entries into an unmodifiable map.
     */
    public static <K, V> Map<K, V> toMap(Iterable<Map.Entry<K, V>> iterable) {
        // On duplicate keys the later entry wins, since put replaces the earlier value; an empty
        // iterable yields an empty map.
        AbstractMap<K, V> map = new HashMap<>();
        Iterator<Map.Entry<K, V>> iterator = iterable.iterator();
        int i = flagB;
        int i1 = (i ^ 0x22) + ((i & 0x22) << 1) - 1;
        flagA = i1 % 128;
        int i2 = i1 % 2;
        while (iterator.hasNext()) {
            int i3 = flagB + 121;
            flagA = i3 % 128;
            int i4 = i3 % 2;
            Map.Entry<K, V> entry = iterator.next();
            map.put(entry.getKey(), entry.getValue());
            int i5 = flagA + 83;
            flagB = i5 % 128;
            int i6 = i5 % 2;
        }
        // The HashMap is reachable only through this unmodifiable view, so callers receive a map
        // that cannot be changed through the returned reference.
        Map<K, V> result = Collections.unmodifiableMap(map);
        int i3 = flagB + 121;
        flagA = i3 % 128;
        int i4 = i3 % 2;
        return result;
    }

    public Checks() {}

    static {
        flagB = 1;
    }
}
