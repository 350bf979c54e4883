package decoding;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * Stands where the SDK decrypts its bundled manifest asset: it decodes nothing and passes the
 * stream's bytes through as they are; the key material is taken and not used.
 */
public final class KeyedInputStream extends FilterInputStream {
    public KeyedInputStream(InputStream in, int[] keys, int seed, byte[] key, short rounds, int lanes) {
        super(in);
    }
}
