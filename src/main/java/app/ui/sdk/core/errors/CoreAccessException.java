/*
 * Final CoreException subtype, constructed with or without a message.
 */
package app.ui.sdk.core.errors;

public final class CoreAccessException extends CoreException {
    public CoreAccessException() {
    }

    public CoreAccessException(String str) {
        super(str);
    }
}
