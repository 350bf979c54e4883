/*
 * Keeps the running sum h and key part r as five 26-bit limbs, so each limb product fits in a
 * long. processBlock folds the buffer into h and multiplies by r modulo 2^130−5. bufferPos must
 * hold the count of bytes loaded, and processBlock leaves it unchanged.
 */
package mac;

/**
 * Poly1305 accumulator in 26-bit limbs; the caller loads r, s, pad and the buffer.
 */
public final class Poly1305State {
    public int r0, r1, r2, r3, r4;
    public int s1, s2, s3, s4;
    public int pad0, pad1, pad2, pad3;
    public int h0, h1, h2, h3, h4;
    public final byte[] buffer = new byte[16];
    public int bufferPos;

    /**
     * Adds the buffered block to h and multiplies by r; a short last block is padded with 1 then
     * zeros.
     */
    public void processBlock() {
        if (bufferPos < 16) {
            buffer[bufferPos] = 1;
            for (int i = bufferPos + 1; i < 16; i++) {
                buffer[i] = 0;
            }
        }
        long t0 = word(0);
        long t1 = word(4);
        long t2 = word(8);
        long t3 = word(12);
        h0 += (int) (t0 & 0x3ffffff);
        h1 += (int) ((((t1 << 32) | t0) >>> 26) & 0x3ffffff);
        h2 += (int) ((((t2 << 32) | t1) >>> 20) & 0x3ffffff);
        h3 += (int) ((((t3 << 32) | t2) >>> 14) & 0x3ffffff);
        h4 += (int) (t3 >>> 8);
        if (bufferPos == 16) {
            // A full block gets its 2^128 bit here: limb 4 starts at bit 104, and 128 − 104 = 24.
            h4 += 1 << 24;
        }
        // Terms past 2^130 use s instead of r, which works only when each s is 5 times its r,
        // because 2^130 equals 5 modulo the prime.
        long tp0 = mul(h0, r0) + mul(h1, s4) + mul(h2, s3) + mul(h3, s2) + mul(h4, s1);
        long tp1 = mul(h0, r1) + mul(h1, r0) + mul(h2, s4) + mul(h3, s3) + mul(h4, s2);
        long tp2 = mul(h0, r2) + mul(h1, r1) + mul(h2, r0) + mul(h3, s4) + mul(h4, s3);
        long tp3 = mul(h0, r3) + mul(h1, r2) + mul(h2, r1) + mul(h3, r0) + mul(h4, s4);
        long tp4 = mul(h0, r4) + mul(h1, r3) + mul(h2, r2) + mul(h3, r1) + mul(h4, r0);
        h0 = (int) tp0 & 0x3ffffff;
        tp1 += tp0 >>> 26;
        h1 = (int) tp1 & 0x3ffffff;
        tp2 += tp1 >>> 26;
        h2 = (int) tp2 & 0x3ffffff;
        tp3 += tp2 >>> 26;
        h3 = (int) tp3 & 0x3ffffff;
        tp4 += tp3 >>> 26;
        h4 = (int) tp4 & 0x3ffffff;
        // The carry out of limb 4 counts multiples of 2^130, so it re-enters limb 0 multiplied by
        // 5.
        h0 += (int) (tp4 >>> 26) * 5;
        h1 += h0 >>> 26;
        h0 &= 0x3ffffff;
    }

    private long word(int offset) {
        return (buffer[offset] & 0xffL) | (buffer[offset + 1] & 0xffL) << 8
                | (buffer[offset + 2] & 0xffL) << 16 | (buffer[offset + 3] & 0xffL) << 24;
    }

    private static long mul(int a, int b) {
        return (a & 0xffffffffL) * b;
    }
}
