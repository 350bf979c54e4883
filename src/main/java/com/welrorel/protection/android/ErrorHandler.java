package com.welrorel.protection.android;

/**
 * Told of a throwable; returns whether it was handled.
 */
public interface ErrorHandler {
    boolean handleError(Throwable throwable);
}
