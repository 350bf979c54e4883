/*
 * Collects key/value pairs in call order and turns them into a JSONObject on build. Each adder
 * appends a new entry to one list and returns this. build replays that list into a fresh
 * JSONObject, so a repeated key ends with its last value. Two static counters, shared by every
 * instance, are advanced on each call and drive parity checks. Depending on their values, a call
 * can throw NullPointerException or ArithmeticException, sometimes after the entry was already
 * added. Non-finite floats are refused with the getToken exception.
 */
package com.welrorel.protection.json;

import com.welrorel.protection.f.getToken;

import org.json.JSONException;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonObjectBuilder {
    // Branch-state counters; they only feed the opaque predicates below.
    private static int BuildConfig;
    /**
     * Static, so the parity outcome of any call depends on every earlier call on any builder.
     */
    private static int ErrorHandler = 1;
    /**
     * A list, not a map, so the order of adds and any repeated keys are kept until build.
     */
    private final List<Map.Entry<String, Object>> protection = new ArrayList<>();

    private JsonObjectBuilder() {
    }

    public static JsonObjectBuilder create() {
        JsonObjectBuilder config = new JsonObjectBuilder();
        // From the initial 1 this is 120, so BuildConfig becomes 120 and the even sum returns the
        // builder. An odd sum would throw NullPointerException instead.
        int i = ErrorHandler + 119;
        BuildConfig = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return config;
    }

    public final JsonObjectBuilder BuildConfig(Iterable<Map.Entry<String, String>> iterable) {
        int state = ErrorHandler;
        // The sum is state + 0x5f. From 1 it is 96, even, so the pairs are copied. An odd sum gets
        // the iterator and throws NullPointerException with nothing added.
        int i = (state & ~0x5f | ~state & 0x5f) + ((state & 0x5f) << 1);
        BuildConfig = i % 128;
        if (i % 2 != 0) {
            iterable.iterator();
            throw null;
        }
        Iterator<Map.Entry<String, String>> iterator = iterable.iterator();
        int i1 = BuildConfig;
        int i2 = ((i1 | 0x79) << 1) - (i1 ^ 0x79);
        ErrorHandler = i2 % 128;
        int i3 = i2 % 2;
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            String value = entry.getValue();
            // A null value here makes build remove that key from the result.
            protection.add(new AbstractMap.SimpleEntry(key, value));
            int i4 = BuildConfig;
            int i5 = i4 & 0x77;
            int i6 = (i4 ^ 0x77 | i5) << 1;
            int i7 = -((i4 | 0x77) & ~i5);
            int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
            ErrorHandler = i8 % 128;
            int i9 = i8 % 2;
        }
        int i4 = BuildConfig;
        int i5 = (i4 & 0x3d) + (i4 | 0x3d);
        ErrorHandler = i5 % 128;
        int i6 = i5 % 2;
        return this;
    }

    public final JsonObjectBuilder Protection(Iterable<Map.Entry<String, Long>> iterable) {
        int state = ErrorHandler;
        int i = ((state | 0x70) << 1) - (state ^ 0x70);
        // i1 is i - 1, so this step stores state + 0x6f. No counter check in this method throws.
        int i1 = ~i + (i << 1);
        BuildConfig = i1 % 128;
        int i2 = i1 % 2;
        Iterator<Map.Entry<String, Long>> iterator = iterable.iterator();
        int state2 = ErrorHandler;
        int i3 = (state2 ^ 0x4e) + ((state2 & 0x4e) << 1);
        int i4 = ~i3;
        while (true) {
            int i5 = i4 + (i3 << 1);
            BuildConfig = i5 % 128;
            int i6 = i5 % 2;
            if (!iterator.hasNext()) {
                break;
            }
            Map.Entry<String, Long> entry = iterator.next();
            String key = entry.getKey();
            Long value = entry.getValue();
            protection.add(new AbstractMap.SimpleEntry(key, value));
            int state3 = ErrorHandler;
            i3 = state3 & 0x61;
            i4 = (state3 | 0x61) & ~i3;
        }
        int i5 = BuildConfig;
        int i6 = i5 & ~0x3f | ~i5 & 0x3f;
        int i7 = -(-((i5 & 0x3f) << 1));
        int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
        ErrorHandler = i8 % 128;
        int i9 = i8 % 2;
        return this;
    }

    public final JsonObjectBuilder putNumber(String s, Float f) {
        try {
            int i = BuildConfig + 63;
            ErrorHandler = i % 128;
            // BuildConfig + 63 must be odd to go on; from 120 it is 183. An even sum throws
            // NullPointerException before anything is added. A null f throws NullPointerException
            // either way.
            if (i % 2 == 0) {
                f.isNaN();
                throw null;
            }
            // NaN and either infinity skip the add and reach the getToken throw below.
            if (!f.isNaN()) {
                int i1 = BuildConfig;
                int i2 = (i1 | 0x35) << 1;
                int i3 = -(~i1 & 0x35 | i1 & ~0x35);
                int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
                ErrorHandler = i4 % 128;
                int i5 = i4 % 2;
                if (!f.isInfinite()) {
                    protection.add(new AbstractMap.SimpleEntry(s, f));
                    int i6 = BuildConfig + 83;
                    ErrorHandler = i6 % 128;
                    // An even BuildConfig + 83 throws ArithmeticException with the entry already
                    // stored. From 120 it is 203, odd, so the builder is returned.
                    if (i6 % 2 == 0) {
                        int i7 = 43 / 0;
                    }
                    return this;
                }
            }
            throw getToken.ErrorHandler();
        } catch (Throwable thrown) {
            // This catch also takes the NullPointerException and ArithmeticException above and
            // passes each on unchanged.
            throw sneakyThrow(thrown);
        }
    }

    public final JsonObjectBuilder putString(String s, String s2) {
        protection.add(new AbstractMap.SimpleEntry(s, s2));
        int state = ErrorHandler;
        // i1 is state + 0x63. From 1 it is 100, even, so the builder is returned. An odd sum
        // throws ArithmeticException after the entry is in.
        int i = (state & 0x64) + (state | 0x64);
        int i1 = ~i + (i << 1);
        BuildConfig = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 65 / 0;
        }
        return this;
    }

    public final JsonObjectBuilder putNumber(String s, Integer integer) {
        protection.add(new AbstractMap.SimpleEntry(s, integer));
        int state = ErrorHandler;
        // i3 works out to state + 0x45. From 1 it is 70, even. An odd sum throws
        // NullPointerException after the entry was added.
        int i = state ^ 0x45;
        int i1 = (state & 0x45 | i) << 1;
        int i2 = -i;
        int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
        BuildConfig = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return this;
    }

    public final JSONObject build() {
        // A new object on each call, while the list is kept. Building twice gives the same content
        // plus anything added in between.
        JSONObject result = new JSONObject();
        try {
            Iterator<Map.Entry<String, Object>> iterator = protection.iterator();
            int i = BuildConfig;
            int i1 = (i | 0x69) << 1;
            int i2 = -(i ^ 0x69);
            int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
            ErrorHandler = i3 % 128;
            int i4 = i3 % 2;
            while (true) {
                if (!iterator.hasNext()) {
                    int i5 = BuildConfig;
                    int i6 = (i5 & 0xb) + (i5 | 0xb);
                    ErrorHandler = i6 % 128;
                    int i7 = i6 % 2;
                    int i8 = (i5 ^ 0x13) + ((i5 & 0x13) << 1);
                    ErrorHandler = i8 % 128;
                    // An even BuildConfig + 0x13 throws ArithmeticException, which the
                    // JSONException catch does not take.
                    if (i8 % 2 == 0) {
                        int i9 = 67 / 0;
                    }
                    return result;
                }
                int i5 = BuildConfig;
                int i6 = i5 & 9;
                int i7 = i6 - ~(i5 ^ 9 | i6) - 1;
                ErrorHandler = i7 % 128;
                int i8 = i7 % 2;
                Map.Entry<String, Object> entry = iterator.next();
                // Entries go in list order, so a later value for the same key replaces the earlier
                // one.
                result.put(entry.getKey(), entry.getValue());
                int i9 = BuildConfig + 11;
                ErrorHandler = i9 % 128;
                int i10 = i9 % 2;
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public final JsonObjectBuilder putArray(String s, JSONArray array) {
        protection.add(new AbstractMap.SimpleEntry(s, array));
        int i = BuildConfig;
        int i1 = (i ^ 0x21) + ((i & 0x21) << 1);
        ErrorHandler = i1 % 128;
        int i2 = i1 % 2;
        return this;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
