package com.shield.core.detect.probes;

import android.content.Context;

import app.integrity.BaseConstants;

/**
 * Native check of the installation; 257292287 means nothing was found. Without the native library
 * the query throws IllegalStateException.
 */
public final class InstallProbe extends BaseConstants {
    private InstallProbe() {
    }

    public static int queryCode(Context context) {
        try {
            return installCode(context);
        } catch (UnsatisfiedLinkError e) {
            throw new IllegalStateException("Native checks are not available", e);
        }
    }

    private static native int installCode(Context context);
}
