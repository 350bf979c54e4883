/*
 * Fluent wrapper around one org.json JSONArray. create gives an empty builder, and each add,
 * addNumber, addAll or addArrays call appends to that array and returns the same builder so calls
 * chain. build hands back the backing array itself. Two static counters are rewritten on each call
 * and are shared by every builder instance.
 */
package com.welrorel.protection.json;

import com.welrorel.protection.f.getToken;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonArrayBuilder {
    // Branch-state counters; they only feed the opaque predicates below.
    private static int BuildConfig;
    private static int Protection = 1;
    /**
     * build returns this same object, so anything appended after build also shows up in an array
     * that was already returned.
     */
    private final JSONArray ErrorHandler = new JSONArray();

    private JsonArrayBuilder() {
    }

    /**
     * The constructor is private, so this is the only way to get a builder. The sum equals
     * BuildConfig plus 0x55; with BuildConfig 0 it stores 85 in Protection.
     */
    public static JsonArrayBuilder create() {
        JsonArrayBuilder protection = new JsonArrayBuilder();
        int i = BuildConfig;
        int i1 = i & 0x55;
        int i2 = i1 + (i ^ 0x55 | i1);
        Protection = i2 % 128;
        int i3 = i2 % 2;
        return protection;
    }

    /**
     * The counter sum is Protection plus 0x4d; after create stored 85 it is 162, which is even, so
     * the else branch appends the Long.
     */
    public final JsonArrayBuilder addNumber(Long l) {
        int i = Protection;
        int i1 = (i ^ 0x4d) + ((i & 0x4d) << 1);
        BuildConfig = i1 % 128;
        if (i1 % 2 != 0) {
            ErrorHandler.put(l);
            int i2 = 24 / 0;
        } else {
            ErrorHandler.put(l);
        }
        return this;
    }

    public final JsonArrayBuilder addNumber(Integer integer) {
        int i = BuildConfig + 101;
        Protection = i % 128;
        if (i % 2 == 0) {
            ErrorHandler.put(integer);
            throw null;
        }
        ErrorHandler.put(integer);
        return this;
    }

    /**
     * Each string becomes its own element in iteration order; an empty iterable appends nothing
     * but still updates the counters.
     */
    public final JsonArrayBuilder addAll(Iterable<String> iterable) {
        int i = Protection + 95;
        BuildConfig = i % 128;
        if (i % 2 != 0) {
            iterable.iterator();
            throw null;
        }
        Iterator<String> iterator = iterable.iterator();
        int i1 = BuildConfig;
        int i2 = (i1 ^ 0x73) + ((i1 & 0x73) << 1);
        Protection = i2 % 128;
        int i3 = i2 % 2;
        // The counters are read and rewritten on each pass, so their values depend on how many
        // strings were appended.
        while (iterator.hasNext()) {
            int i4 = Protection;
            int i5 = i4 & 0x4d;
            int i6 = -(-(i4 ^ 0x4d | i5));
            int i7 = (i5 & i6) + (i6 | i5);
            BuildConfig = i7 % 128;
            if (i7 % 2 != 0) {
                String s = iterator.next();
                ErrorHandler.put(s);
                throw null;
            }
            String s = iterator.next();
            ErrorHandler.put(s);
            int i8 = BuildConfig + 65;
            Protection = i8 % 128;
            int i9 = i8 % 2;
        }
        int i4 = Protection;
        int i5 = ((i4 | 0x4d) << 1) - (i4 ^ 0x4d);
        BuildConfig = i5 % 128;
        int i6 = i5 % 2;
        return this;
    }

    /**
     * The whole object is appended as one element.
     */
    public final JsonArrayBuilder add(JSONObject record) {
        int i = Protection;
        int i1 = ((i | 0xb) << 1) - (i ^ 0xb);
        BuildConfig = i1 % 128;
        int i2 = i1 % 2;
        ErrorHandler.put(record);
        int i3 = Protection;
        int i4 = (i3 ^ 0xb) + ((i3 & 0xb) << 1);
        BuildConfig = i4 % 128;
        int i5 = i4 % 2;
        return this;
    }

    /**
     * Each JSONArray is nested as one element rather than having its items merged into this array.
     */
    public final JsonArrayBuilder addArrays(Iterable<JSONArray> iterable) {
        int i = Protection;
        int i1 = ((i | 0x3f) << 1) - (i ^ 0x3f);
        BuildConfig = i1 % 128;
        if (i1 % 2 != 0) {
            iterable.iterator();
            throw null;
        }
        Iterator<JSONArray> iterator = iterable.iterator();
        int i2 = BuildConfig;
        int i3 = i2 ^ 0x43;
        int i4 = (i2 & 0x43 | i3) << 1;
        int i5 = -i3;
        int i6 = ((i4 | i5) << 1) - (i4 ^ i5);
        Protection = i6 % 128;
        int i7 = i6 % 2;
        while (iterator.hasNext()) {
            int i8 = Protection;
            int i9 = i8 ^ 0x67;
            int i10 = (i8 & 0x67 | i9) << 1;
            int i11 = -i9;
            int i12 = (i10 & i11) + (i10 | i11);
            BuildConfig = i12 % 128;
            int i13 = i12 % 2;
            JSONArray array = iterator.next();
            ErrorHandler.put(array);
            int i14 = BuildConfig;
            int i15 = (i14 & 0x69) + (i14 | 0x69);
            Protection = i15 % 128;
            int i16 = i15 % 2;
        }
        int i8 = Protection;
        int i9 = (i8 & 0xb) + (i8 | 0xb);
        BuildConfig = i9 % 128;
        int i10 = i9 % 2;
        return this;
    }

    /**
     * Nested as a single element; its items are not copied in one by one.
     */
    public final JsonArrayBuilder add(JSONArray formContext) {
        int i = Protection;
        int i1 = i & 9;
        int i2 = i ^ 9 | i1;
        int i3 = (i1 & i2) + (i2 | i1);
        BuildConfig = i3 % 128;
        int i4 = i3 % 2;
        ErrorHandler.put(formContext);
        int i5 = Protection;
        int i6 = (i5 ^ 0x71 | i5 & 0x71) << 1;
        int i7 = -(~i5 & 0x71 | i5 & ~0x71);
        int i8 = (i6 & i7) + (i7 | i6);
        BuildConfig = i8 % 128;
        if (i8 % 2 != 0) {
            throw null;
        }
        return this;
    }

    /**
     * A NaN or infinite Float is rejected with the shared getToken exception. A null Float skips
     * that check and goes straight to put.
     */
    public final JsonArrayBuilder addNumber(Float f) {
        try {
            int i = Protection;
            int i1 = ((i | 6) << 1) - (i ^ 6);
            int i2 = ~i1 + (i1 << 1);
            int i3 = i2 % 128;
            BuildConfig = i3;
            int i4 = i2 % 2;
            if (f != null) {
                int i5 = -2 - ~(((i3 | 0x14) << 1) - (i3 ^ 0x14));
                Protection = i5 % 128;
                if (i5 % 2 == 0) {
                    f.isNaN();
                    throw null;
                }
                if (f.isNaN() || f.isInfinite()) {
                    throw getToken.ErrorHandler();
                }
            }
            ErrorHandler.put(f);
            int i5 = BuildConfig;
            int i6 = (i5 | 0x45) << 1;
            int i7 = -(~i5 & 0x45 | i5 & ~0x45);
            int i8 = (i6 & i7) + (i7 | i6);
            Protection = i8 % 128;
            int i9 = i8 % 2;
            return this;
        } catch (Throwable thrown) {
            // Anything thrown in the try, including the checked getToken, is rethrown with its own
            // type; the throw keyword is only there for the compiler, because sneakyThrow never
            // returns normally.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Appends the string as one element; the counters change but the builder's contents do not
     * depend on them.
     */
    public final JsonArrayBuilder add(String str) {
        int i = BuildConfig;
        int i1 = i & 0x5f;
        int i2 = i1 - ~(i ^ 0x5f | i1) - 1;
        Protection = i2 % 128;
        int i3 = i2 % 2;
        ErrorHandler.put(str);
        int i4 = Protection + 27;
        BuildConfig = i4 % 128;
        int i5 = i4 % 2;
        return this;
    }

    /**
     * Reduces to Protection plus 0xb, and only the even result returns the array.
     */
    public final JSONArray build() {
        int i = Protection;
        int i1 = i ^ 0xb;
        int i2 = (i & 0xb) << 1;
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        BuildConfig = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return ErrorHandler;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so nothing is checked here and the original
        // throwable leaves unchanged.
        throw (T) thrown;
    }
}
