package vendor.crypto.core.errors;

/**
 * An output buffer too short for what is written to it.
 */
public final class BufferTooShortException extends IllegalStateException {
    public BufferTooShortException(String message) {
        super(message);
    }
}
