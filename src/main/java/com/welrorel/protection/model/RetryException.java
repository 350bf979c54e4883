package com.welrorel.protection.model;

import com.welrorel.protection.functional.Option;

/**
 * The server refused or sent what could not be decoded; retryAfter is the delay it asked for.
 */
public final class RetryException extends ProtectionException {
    public static final int CODE = 2;

    public RetryException(Throwable cause, long now, Option<Long> retryAfter) {
        super(cause, CODE, String.valueOf(cause.getMessage()), now, retryAfter);
    }
}
