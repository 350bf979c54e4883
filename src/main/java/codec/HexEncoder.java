package codec;

/**
 * Bytes to lower-case hex digits.
 */
public final class HexEncoder {
    public static final char[] digits = "0123456789abcdef".toCharArray();
    /**
     * Counter that callers advance; it holds no data of the encoding.
     */
    public static int state;

    private HexEncoder() {
    }

    public static char[] encode(byte[] bytes, char[] digits) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = digits[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = digits[bytes[i] & 0xf];
        }
        return out;
    }
}
