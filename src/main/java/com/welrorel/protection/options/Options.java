package com.welrorel.protection.options;

/**
 * Client options; the app uses the defaults.
 */
public final class Options {
    private static final Options DEFAULTS = new Options();

    public static Options defaults() {
        return DEFAULTS;
    }
}
