/*
 * Unchecked exception for SDK failures, built from a message and optionally a cause.
 */
package app.ui.sdk.common;

public final class SdkRuntimeException extends RuntimeException {
    public SdkRuntimeException(String str) {
        super(str);
    }

    public SdkRuntimeException(String str, Throwable th) {
        super(str, th);
    }
}
