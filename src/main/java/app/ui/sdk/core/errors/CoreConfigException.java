/*
 * Final CoreStateException subtype that is always given a message.
 */
package app.ui.sdk.core.errors;

public final class CoreConfigException extends CoreStateException {
    public CoreConfigException(String str) {
        super(str);
    }
}
