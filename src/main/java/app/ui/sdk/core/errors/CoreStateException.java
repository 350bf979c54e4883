/*
 * CoreException subtype extended by the config exception; the message is optional.
 */
package app.ui.sdk.core.errors;

public class CoreStateException extends CoreException {
    public CoreStateException() {
    }

    public CoreStateException(String str) {
        super(str);
    }
}
