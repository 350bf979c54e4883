package com.shield.core.detect.probes;

import app.integrity.BaseConstants;

/**
 * Native check of the runtime environment; 257292287 means nothing was found. Without the native library
 * the query throws IllegalStateException.
 */
public final class EnvironmentProbe extends BaseConstants {
    private EnvironmentProbe() {
    }

    public static int checkEnvironment() {
        try {
            return environmentCode();
        } catch (UnsatisfiedLinkError e) {
            throw new IllegalStateException("Native checks are not available", e);
        }
    }

    private static native int environmentCode();
}
