/*
 * Holds the Salsa20 constant words and the block function that turns a 16-word state into 16 words
 * of key stream. permute copies the state into locals, runs column and row rounds in pairs, then
 * adds the original input back word by word. The caller keeps the state and uses the result as
 * stream bytes.
 */
package salsa;

/**
 * The Salsa20 constants and core function.
 */
public final class SalsaCore {
    /**
     * "expand 16-byte k" then "expand 32-byte k", as little-endian words.
     */
    public static final int[] constants = {
            0x61707865, 0x3120646e, 0x79622d36, 0x6b206574,
            0x61707865, 0x3320646e, 0x79622d32, 0x6b206574};

    private SalsaCore() {
    }

    /**
     * Runs the given number of rounds over input and writes the result plus input to x.
     */
    public static void permute(int rounds, int[] input, int[] x) {
        int x00 = input[0], x01 = input[1], x02 = input[2], x03 = input[3];
        int x04 = input[4], x05 = input[5], x06 = input[6], x07 = input[7];
        int x08 = input[8], x09 = input[9], x10 = input[10], x11 = input[11];
        int x12 = input[12], x13 = input[13], x14 = input[14], x15 = input[15];
        // Each pass does a column round and a row round, so rounds 20 takes 10 passes, an odd
        // count such as 7 still runs 4 passes (8 rounds), and 0 or less runs none.
        for (int i = rounds; i > 0; i -= 2) {
            x04 ^= Integer.rotateLeft(x00 + x12, 7);
            x08 ^= Integer.rotateLeft(x04 + x00, 9);
            x12 ^= Integer.rotateLeft(x08 + x04, 13);
            x00 ^= Integer.rotateLeft(x12 + x08, 18);
            x09 ^= Integer.rotateLeft(x05 + x01, 7);
            x13 ^= Integer.rotateLeft(x09 + x05, 9);
            x01 ^= Integer.rotateLeft(x13 + x09, 13);
            x05 ^= Integer.rotateLeft(x01 + x13, 18);
            x14 ^= Integer.rotateLeft(x10 + x06, 7);
            x02 ^= Integer.rotateLeft(x14 + x10, 9);
            x06 ^= Integer.rotateLeft(x02 + x14, 13);
            x10 ^= Integer.rotateLeft(x06 + x02, 18);
            x03 ^= Integer.rotateLeft(x15 + x11, 7);
            x07 ^= Integer.rotateLeft(x03 + x15, 9);
            x11 ^= Integer.rotateLeft(x07 + x03, 13);
            x15 ^= Integer.rotateLeft(x11 + x07, 18);

            // In the row round the same steps run along rows 0-1-2-3, 5-6-7-4, 10-11-8-9 and
            // 15-12-13-14, each starting at its diagonal word.
            x01 ^= Integer.rotateLeft(x00 + x03, 7);
            x02 ^= Integer.rotateLeft(x01 + x00, 9);
            x03 ^= Integer.rotateLeft(x02 + x01, 13);
            x00 ^= Integer.rotateLeft(x03 + x02, 18);
            x06 ^= Integer.rotateLeft(x05 + x04, 7);
            x07 ^= Integer.rotateLeft(x06 + x05, 9);
            x04 ^= Integer.rotateLeft(x07 + x06, 13);
            x05 ^= Integer.rotateLeft(x04 + x07, 18);
            x11 ^= Integer.rotateLeft(x10 + x09, 7);
            x08 ^= Integer.rotateLeft(x11 + x10, 9);
            x09 ^= Integer.rotateLeft(x08 + x11, 13);
            x10 ^= Integer.rotateLeft(x09 + x08, 18);
            x12 ^= Integer.rotateLeft(x15 + x14, 7);
            x13 ^= Integer.rotateLeft(x12 + x15, 9);
            x14 ^= Integer.rotateLeft(x13 + x12, 13);
            x15 ^= Integer.rotateLeft(x14 + x13, 18);
        }
        // The words go into a new array before the add, so x may be the same array as input: each
        // input[i] is read before x[i] is written.
        int[] words = {x00, x01, x02, x03, x04, x05, x06, x07, x08, x09, x10, x11, x12, x13, x14, x15};
        for (int i = 0; i < 16; i++) {
            x[i] = words[i] + input[i];
        }
    }
}
