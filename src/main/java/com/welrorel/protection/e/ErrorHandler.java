package com.welrorel.protection.e;

import com.welrorel.protection.functional.Protection;
import com.welrorel.protection.g.protection;
import com.welrorel.protection.g.removeErrorHandler;
import com.welrorel.protection.model.BuildConfig;
import com.welrorel.protection.model.values;

/**
 * Turns a values and a byte array into a model.BuildConfig that holds the built record's string
 * form.
 */
public final class ErrorHandler implements Protection {
    // Branch-state counters; they only feed the opaque predicate below.
    private static int BuildConfig;
    private static int ErrorHandler = 1;
    private final com.welrorel.protection.l.Protection Protection;

    public ErrorHandler(com.welrorel.protection.l.Protection protection) {
        this.Protection = protection;
    }

    @Override
    public final Object apply(Object first, Object second) {
        // first must be a values and second a byte[]; any other type throws ClassCastException
        // here.
        values values = (values) first;
        byte[] bytes = (byte[]) second;
        BuildConfig config = new BuildConfig(com.welrorel.protection.f.Protection.BuildConfig()
                .protection(com.welrorel.protection.c.Protection.Protection(bytes))
                .protection(com.welrorel.protection.f.Protection.BuildConfig()
                        .protection(protection.Protection(values.getToken))
                        .protection(com.welrorel.protection.g.getToken.protection(values.Protection)).ErrorHandler())
                .protection(removeErrorHandler.getToken(this.Protection)).ErrorHandler().toString());
        // Nothing here writes ErrorHandler, so it stays 1; i3 is 1 + 0x3d = 62, even, and the
        // division never runs.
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
