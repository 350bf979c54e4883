/*
 * Unchecked base of the core error types; the no-arg form has no message.
 */
package app.ui.sdk.core.errors;

public class CoreException extends RuntimeException {
    public CoreException() {
    }

    public CoreException(String str) {
        super(str);
    }
}
