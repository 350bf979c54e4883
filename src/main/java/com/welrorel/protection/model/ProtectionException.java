package com.welrorel.protection.model;

import com.welrorel.protection.functional.Option;

/**
 * A failure to get a token: a code, a detail, when it happened and, when known, after how many
 * milliseconds to try again.
 */
public class ProtectionException extends RuntimeException {
    public final int code;
    public final String detail;
    public final long timestamp;
    public final Option<Long> retryAfter;

    public ProtectionException(Throwable cause, int code, String detail, long timestamp, Option<Long> retryAfter) {
        super(detail, cause);
        this.code = code;
        this.detail = detail;
        this.timestamp = timestamp;
        this.retryAfter = retryAfter;
    }
}
