/*
 * IllegalStateException whose getCause returns the public cause field, which is null until a
 * caller assigns it.
 */
package app.ui.sdk.core.internal.state;

public final class CausedStateException extends IllegalStateException {
    public Throwable cause;

    public CausedStateException(String str) {
        super(str);
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
