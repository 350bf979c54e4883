package com.shield.core.detect.probes;

import android.content.Context;

import app.integrity.BaseConstants;

/**
 * Native check of the device; 257292287 means nothing was found. Without the native library
 * the query throws IllegalStateException.
 */
public final class DeviceProbe extends BaseConstants {
    /**
     * Counters that IntegrityChecks advances around each query; they hold no data of the check.
     */
    public static int stateA2;
    public static int stateB2 = 1;
    public static int phaseIndex;
    public static int phaseCode;

    private DeviceProbe() {
    }

    public static int queryDeviceCode(Context context, int mode) {
        try {
            return deviceCode(context, mode);
        } catch (UnsatisfiedLinkError e) {
            throw new IllegalStateException("Native checks are not available", e);
        }
    }

    private static native int deviceCode(Context context, int mode);
}
