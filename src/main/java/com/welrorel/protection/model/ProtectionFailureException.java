package com.welrorel.protection.model;

/**
 * A ProtectionException handed on to the caller with its code and detail.
 */
public final class ProtectionFailureException extends ProtectionException {
    public ProtectionFailureException(ProtectionException cause, int code, String detail) {
        super(cause, code, detail, cause.timestamp, cause.retryAfter);
    }
}
