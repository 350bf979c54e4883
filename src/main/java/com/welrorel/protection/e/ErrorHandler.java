/*
 * Builds a model BuildConfig from the string form of a nested JSON array assembled from a Solver
 * and a byte array. The outer array holds, in order, a value derived from the bytes, an inner
 * array of two values derived from the Solver's getToken and Protection fields, and a value
 * derived from the Tracer given at construction.
 */
package com.welrorel.protection.e;

import com.welrorel.protection.functional.BiFunction;
import com.welrorel.protection.g.protection;
import com.welrorel.protection.json.JsonArrayBuilder;
import com.welrorel.protection.g.removeErrorHandler;
import com.welrorel.protection.model.BuildConfig;
import com.welrorel.protection.model.Solver;

public final class ErrorHandler implements BiFunction {
    // Branch-state counters; they only feed the opaque predicate below.
    private static int BuildConfig;
    private static int ErrorHandler = 1;
    /**
     * Fixed at construction and passed to removeErrorHandler.getToken on every apply call, so each
     * call adds a value for the same tracer.
     */
    private final com.welrorel.protection.trace.Tracer Protection;

    public ErrorHandler(com.welrorel.protection.trace.Tracer protection) {
        this.Protection = protection;
    }

    @Override
    public final Object apply(Object first, Object second) {
        // Both casts throw ClassCastException if the arguments are not a Solver and a byte array.
        Solver values = (Solver) first;
        byte[] bytes = (byte[]) second;
        BuildConfig config = new BuildConfig(JsonArrayBuilder.create()
                .add(com.welrorel.protection.c.Protection.Protection(bytes))
                .add(JsonArrayBuilder.create()
                        .add(protection.Protection(values.getToken))
                        .add(com.welrorel.protection.g.getToken.protection(values.Protection)).build())
                .add(removeErrorHandler.getToken(this.Protection)).build().toString());
        // The bit steps reduce to state plus 0x3d; for example, state 1 gives 62, which is even,
        // so the division below is skipped.
        int state = ErrorHandler;
        int i = state & 0x3d;
        int i1 = (state | 0x3d) & ~i;
        int i2 = i << 1;
        int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
        BuildConfig = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 98 / 0;
        }
        return config;
    }
}
