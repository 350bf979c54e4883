package com.welrorel.protection.model;

import com.welrorel.protection.functional.Option;

import java.io.IOException;

/**
 * The server could not be reached or its answer not read.
 */
public final class NetworkFailureException extends ProtectionException {
    public static final int CODE = 1;

    public NetworkFailureException(IOException cause, long now) {
        super(cause, CODE, String.valueOf(cause.getMessage()), now, Option.<Long>empty());
    }
}
