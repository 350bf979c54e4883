package buffer;

/**
 * Holds the bytes of a nonce until they are taken.
 */
public final class MessageBuffer {
    public byte[] data;

    public byte[] take() {
        return data;
    }
}
