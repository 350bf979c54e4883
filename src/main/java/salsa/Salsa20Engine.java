package salsa;

/**
 * Salsa20 key stream state; the caller sets up the state words, this makes and applies the
 * stream.
 */
public final class Salsa20Engine {
    public int index;
    public int[] engineState;
    public int[] workingState;
    public byte[] keyStream;
    public boolean initialised;
    public int rounds;
    public int counter0;
    public int counter1;
    public int counter2;

    /**
     * Zeroes the byte counters.
     */
    public void clear() {
        counter0 = 0;
        counter1 = 0;
        counter2 = 0;
    }

    /**
     * Back to the first block of the stream.
     */
    public void reset() {
        index = 0;
        clear();
        engineState[8] = 0;
        engineState[9] = 0;
        generateKeyStream(keyStream);
    }

    public void generateKeyStream(byte[] output) {
        SalsaCore.permute(rounds, engineState, workingState);
        for (int i = 0; i < 16; i++) {
            int word = workingState[i];
            output[i * 4] = (byte) word;
            output[i * 4 + 1] = (byte) (word >>> 8);
            output[i * 4 + 2] = (byte) (word >>> 16);
            output[i * 4 + 3] = (byte) (word >>> 24);
        }
    }

    /**
     * XORs the first len bytes of in with the stream into out from outOff.
     */
    public void processBytes(byte[] in, int len, byte[] out, int outOff) {
        if (!initialised) {
            throw new IllegalStateException("Salsa20 not initialised");
        }
        for (int i = 0; i < len; i++) {
            out[outOff + i] = (byte) (keyStream[index] ^ in[i]);
            index = (index + 1) & 63;
            if (index == 0) {
                if (++engineState[8] == 0) {
                    ++engineState[9];
                }
                generateKeyStream(keyStream);
            }
        }
    }
}
