/*
 * Runs as a thread that drains an InputStream line by line into a StringBuilder, appending to each
 * line a short string rebuilt by decode from encodedBytes. The constructor wraps the stream in a
 * BufferedReader using the platform default charset, and starting the thread executes run, which
 * reads until end of stream and then closes the reader. takeContents may be called at any time and
 * returns what has been appended so far, with no line terminators, since readLine strips them. The
 * static counters are shared by every instance and rewritten by each method, but the text produced
 * never depends on them.
 */
package app.integrity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class LineDecoder extends Thread {
    public static int sideCount;
    public static int sideState = 1;
    public static int stepCount;
    /**
     * Has four entries, so each index decode reads from it must lie between 0 and 3.
     */
    public static final byte[] encodedBytes;
    public static int stepState;
    public final BufferedReader reader;
    /**
     * Only run appends to it; takeContents reads it through toString.
     */
    public final StringBuilder output;

    static {
        stepState = 1;
        encodedBytes = new byte[]{24, 76, 65, -1};
        // ~0 & 0x65 is 0x65, so stepState holds 101 once the class has initialized.
        int mixed = ~0 & 0x65;
        stepState = mixed % 128;
    }

    public LineDecoder(InputStream stream) {
        reader = new BufferedReader(new InputStreamReader(stream));
        output = new StringBuilder();
    }

    // Builds a string of the given length, deriving each byte from the previous one and the next byte of encodedBytes.
    public static String decode(byte lengthSeed, int offsetSeed, int valueSeed) {
        // The counter work before the seeds are read writes only stepCount, stepState and
        // sideState; the returned characters depend only on the three arguments and encodedBytes.
        int state = stepState;
        int x = state & 0x3b;
        int y = -(-(state ^ 0x3b | x));
        int sum = (x ^ y) + ((x & y) << 1);
        stepCount = sum % 128;
        x = state ^ 0x2b;
        y = -(-((state & 0x2b) << 1));
        sum = (x ^ y) + ((x & y) << 1);
        stepCount = sum % 128;
        // (-1 << 1) - ~v equals v - 1, so branch is state + 15; for example, state 101 gives 116,
        // which is even, and the else branch runs.
        int branch = (-1 << 1) - ~(state + 16);
        int count = branch % 128;
        stepCount = count;
        if (branch % 2 != 0) {
            // rest keeps the sign of sideCount, and rest % 5 chooses which counter is rewritten.
            int rest = sideCount % 107;
            int masked = rest & ~0x4416;
            sideState = ((rest ^ 0xffffbbe9 | masked) << 1) - (~masked & (rest | 0xffffbbe9));
            if (rest % 5 != 0) {
                sum = (count ^ 0xe) + ((count & 0xe) << 1);
                // Equals count + 13, because ~sum + (sum << 1) is sum - 1 and sum is count + 14.
                int mixed = ~sum + (sum << 1);
                stepState = mixed % 128;
            } else {
                x = state & 0x63;
                // Reduces to state + 0x63.
                int mixed = ((state ^ 0x63 | x) << 1) - ((state | 0x63) & ~x);
                stepCount = mixed % 128;
            }
        } else {
            int side = sideCount;
            x = side & 0x4d;
            y = side | 0x4d;
            // x + y is side + 0x4d; its parity chooses between the same two counter updates as the
            // other branch.
            sum = (x & y) + (y | x);
            sideState = sum % 128;
            if (sum % 2 != 0) {
                sum = (count ^ 0xe) + ((count & 0xe) << 1);
                int mixed = ~sum + (sum << 1);
                stepState = mixed % 128;
            } else {
                x = state & 0x63;
                int mixed = ((state ^ 0x63 | x) << 1) - ((state | 0x63) & ~x);
                stepCount = mixed % 128;
            }
        }
        // These steps compute index = 3 - 2 * offsetSeed by carry-free addition: scaled ^ 3 plus
        // twice scaled & 3 equals scaled + 3.
        int scaled = -(offsetSeed * 2);
        int carry = scaled & 3;
        int rest = (scaled | 3) & ~carry;
        int doubled = -(-(carry << 1));
        int index = ((rest | doubled) << 1) - (rest ^ doubled);
        scaled = -(valueSeed * 4);
        int flipped = ~scaled & 0xa | scaled & ~0xa;
        carry = (scaled & 0xa) << 1;
        // value is scaled + 10, that is 10 - 4 * valueSeed, and becomes the first byte stored.
        int value = ((flipped | carry) << 1) - (carry ^ flipped);
        scaled = -(lengthSeed * 4);
        // length is 1 - 4 * lengthSeed, so lengthSeed 0 gives one byte and -2 gives nine; a
        // positive lengthSeed makes new byte[length] throw NegativeArraySizeException.
        int length = ((scaled | 1) << 1) - (scaled ^ 1);
        byte[] key = encodedBytes;
        byte[] bytes = new byte[length];
        state = stepState;
        sum = state + 13;
        stepCount = sum % 128;
        sum = (state & 0x5e) + (state | 0x5e) - 1;
        stepCount = sum % 128;
        x = state ^ 9;
        sum = ((state & 9 | x) << 1) - x;
        stepCount = sum % 128;
        int position = 0;
        while (true) {
            x = index & 1;
            // Adds 1 to index, as (index | 1) + (index & 1), so the first key read is key[4 - 2 *
            // offsetSeed] and each later read moves one step forward.
            index = (index ^ 1 | x) + x;
            x = position & ~0x43;
            y = -(-(position | 0xffffffbc));
            sum = (x ^ y) + ((x & y) << 1);
            x = sum & 0x45;
            // next is position + 1: the two lines above give position - 68, and this adds 69.
            int next = x + (sum ^ 0x45 | x);
            // The byte is stored before the length test, so the last position is filled without
            // reading a key byte for it; with length 1, no key byte is read at all.
            bytes[position] = (byte) value;
            if (next == length) {
                state = stepState;
                sum = (state ^ 0x39) + ((state & 0x39) << 1);
                stepCount = sum % 128;
                // String(byte[], int) with high byte 0 turns each byte, taken unsigned, into the
                // char of the same value in 0 to 255, without using any charset.
                String decoded = new String(bytes, 0);
                sum = stepState + 97;
                stepCount = sum % 128;
                if (sum % 2 != 0) {
                    throw null;
                }
                return decoded;
            }
            state = stepCount;
            x = state & 0x27;
            sum = ((state ^ 0x27 | x) << 1) - ((state | 0x27) & ~x);
            int current = sum % 128;
            stepState = current;
            byte keyByte = key[index];
            x = current & 0x29;
            sum = x + (current ^ 0x29 | x);
            stepCount = sum % 128;
            x = current ^ 0x75;
            y = (current & 0x75) << 1;
            sum = (x ^ y) + ((y & x) << 1);
            stepCount = sum % 128;
            // Reduces to value - keyByte, so each following byte is the previous value minus the
            // current key byte, truncated by the (byte) cast when it is stored.
            value = (-1 << 1) - ~(value - ~-keyByte);
            state = stepState;
            sum = (state & 0x40) + (state | 0x40) - 1;
            stepCount = sum % 128;
            position = next;
        }
    }

    /**
     * Both branches take output.toString(); the surrounding arithmetic only rewrites the shared
     * counters, and the result holds whatever run has appended by the time of the call.
     */
    public final String takeContents() {
        int count = stepCount;
        int x = count & 0x59;
        // x - ~t - 1 equals x + t, which here is count + 0x59, so stepCount 10 gives stepState 99.
        int sum = x - ~-(-(count ^ 0x59 | x)) - 1;
        int state = sum % 128;
        stepState = state;
        x = state | 3;
        int y = x << 1;
        int z = -(~(state & 3) & x);
        sum = (y ^ z) + ((z & y) << 1);
        int current = stepCount = sum % 128;
        sum = current + 17;
        state = sum % 128;
        stepState = state;
        int side = sideState;
        x = side ^ 0x6b;
        y = (side & 0x6b) << 1;
        z = x & y;
        int w = -(-(y ^ x | z));
        sum = ((z | w) << 1) - (w ^ z);
        sideCount = sum % 128;
        int parity = sum % 2;
        StringBuilder output = this.output;
        String contents;
        int mixed;
        if (parity != 0) {
            state += 42;
            sum = (-1 << 1) - ~state;
            current = stepCount = sum % 128;
            sum = current + 21;
            current = stepState = sum % 128;
            sum = current + 72;
            sum = ~sum + (sum << 1);
            stepCount = sum % 128;
            contents = output.toString();
            mixed = stepState + 99;
            stepCount = mixed % 128;
        } else {
            x = state & 0x63;
            sum = x - ~(state ^ 0x63 | x) - 1;
            stepCount = sum % 128;
            sum = ((state | 0x18) << 1) - (state ^ 0x18);
            sum = ~sum + (sum << 1);
            stepCount = sum % 128;
            contents = output.toString();
            count = stepCount;
            mixed = (-1 << 1) - ~((count ^ 0x28) + ((count & 0x28) << 1));
            stepState = mixed % 128;
        }
        side = sideState;
        sum = (side ^ 4) + ((side & 4) << 1);
        x = ~sum;
        y = (sum | x) << 1;
        z = -x;
        // sum | ~sum is -1, so y is -2 and z is sum + 1; the result y + z is side + 3, and its
        // parity picks the branch that returns contents directly.
        sum = ((y | z) << 1) - (z ^ y);
        sideCount = sum % 128;
        parity = sum % 2;
        count = stepCount;
        if (parity != 0) {
            x = count & ~0x25 | ~count & 0x25;
            y = -(-((count & 0x25) << 1));
            sum = ((x | y) << 1) - (y ^ x);
            stepState = sum % 128;
            return contents;
        }
        sum = ((count | 0x4d) << 1) - (count ^ 0x4d);
        stepState = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return contents;
    }

    @Override
    public final void run() {
        // The arithmetic before the loop only rewrites stepState from stepCount.
        int count = stepCount;
        int x = count & 0x5f;
        int y = count ^ 0x5f | x;
        int sum = (x ^ y) + ((x & y) << 1);
        stepState = sum % 128;
        sum = (-1 << 1) - ~(count + 112);
        stepState = sum % 128;
        BufferedReader reader = this.reader;
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                count = stepCount;
                sum = (count ^ 3) + ((count & 3) << 1);
                stepState = sum % 128;
                StringBuilder output = this.output;
                StringBuilder builder = new StringBuilder().append(line);
                int seed = encodedBytes[3] + 3;
                // ~seed + (seed << 1) - 1 equals seed - 2. The same byte is passed as all three
                // seeds, and the arguments never change between iterations, so every line receives
                // the same suffix.
                byte lengthSeed = (byte) (~seed + (seed << 1) - 1);
                byte indexSeed = (byte) lengthSeed;
                output.append(builder.append(decode(lengthSeed, indexSeed, (byte) indexSeed)).toString());
                count = stepCount;
                sum = (-1 << 1) - ~(count + 48);
                stepState = sum % 128;
                // branch is count + 0x71; its parity picks which arm of the labeled blocks below
                // runs.
                int branch = ((count | 0x71) << 1) - (count ^ 0x71);
                int state = branch % 128;
                stepState = state;
                // Counter arithmetic; the branch that divides by zero ends the thread.
                settled:
                {
                    restep:
                    {
                        // Breaking out of alternate resumes at the count & 0x77 steps, breaking
                        // out of restep resumes at the final stepState update, and breaking out of
                        // settled ends the iteration.
                        alternate:
                        {
                            if (branch % 2 == 0) {
                                int side = sideState;
                                x = side & ~0x5e;
                                y = ~side & 0x5e;
                                int shifted = (x & y | x ^ y) / 0 >>> (side & 0x11 | side ^ 0x11);
                                sideCount = shifted >>> 22470;
                                if (shifted >>> 5 == 0) {
                                    break alternate;
                                }
                            } else {
                                int side = sideState;
                                int doubled = (side ^ 0x1f | side & 0x1f) << 1;
                                x = side & ~0x1f;
                                y = ~side & 0x1f;
                                int negated = -(y & x | x ^ y);
                                int diff = doubled ^ negated;
                                int shifted = (negated & doubled | diff) << 1;
                                int minus = -diff;
                                // Works out to side + 31, twice side | 0x1f minus side ^ 0x1f, and
                                // an even result leaves alternate.
                                sum = (shifted & minus) + (shifted | minus);
                                sideCount = sum % 128;
                                if (sum % 2 == 0) {
                                    break alternate;
                                }
                            }
                            sum = (state ^ 0x4e) + ((state & 0x4e) << 1);
                            sum = ~sum + (sum << 1);
                            int current = sum % 128;
                            stepCount = current;
                            x = current & 0x33;
                            y = -(-(current ^ 0x33 | x));
                            sum = (x & y) + (y | x);
                            current = stepState = sum % 128;
                            sum = current + 73;
                            stepCount = sum % 128;
                            break restep;
                        }
                        x = count & 0x77;
                        y = -(-(count | 0x77));
                        sum = (x ^ y) + ((y & x) << 1);
                        int current = sum % 128;
                        stepState = current;
                        x = current & 0x19;
                        y = -(-(current ^ 0x19 | x));
                        sum = ((x | y) << 1) - (x ^ y);
                        stepCount = sum % 128;
                        // marker records the parity of sum, 53 when odd and 91 when even; 91 ends
                        // the iteration through break settled.
                        int marker = sum % 2 != 0 ? 53 : 91;
                        x = current & 9;
                        y = current ^ 9 | x;
                        sum = ((x | y) << 1) - (x ^ y);
                        stepCount = sum % 128;
                        if (marker == 91) {
                            x = current & 0x19;
                            y = -(-(current ^ 0x19 | x));
                            sum = (x ^ y) + ((y & x) << 1);
                            stepCount = sum % 128;
                            break settled;
                        }
                    }
                    int stepped = stepCount;
                    x = stepped ^ 0x5f;
                    y = (stepped & 0x5f | x) << 1;
                    int z = -x;
                    sum = (y & z) + (y | z);
                    stepState = sum % 128;
                }
            }
            count = stepCount;
            x = count & 0x37;
            sum = ((count ^ 0x37 | x) << 1) - ((count | 0x37) & ~x);
            int state = sum % 128;
            stepState = state;
            x = state & 0x75;
            sum = ((state ^ 0x75 | x) << 1) - ((state | 0x75) & ~x);
            stepCount = sum % 128;
            // Reached only when readLine returns null. An IOException closes the reader in the
            // catch instead and ends run without any report.
            reader.close();
        } catch (IOException e) {
            try {
                // A second IOException from close is ignored, and output keeps only the lines
                // appended before the failure.
                reader.close();
            } catch (IOException closeError) {
            }
            return;
        }
        // This adds 31 to stepCount, and the next line adds 65 to that, as ((s | 0x41) << 1) minus
        // s ^ 0x41.
        sum = stepCount + 31;
        int state = sum % 128;
        stepState = state;
        sum = ((state ^ 0x41 | state & 0x41) << 1) - (state & ~0x41 | ~state & 0x41);
        int current = sum % 128;
        stepCount = current;
        int side = sideCount;
        sum = (side ^ 0x23) + ((side & 0x23) << 1);
        sum = ~sum + (sum << 1);
        // Each ~sum + (sum << 1) subtracts 1, so sideState becomes (sideCount + 33) % 128.
        sum = ~sum + (sum << 1);
        sideState = sum % 128;
        if (sum % 2 != 0) {
            x = state & 0x65;
            y = state ^ 0x65 | x;
            sum = (x & y) + (x | y);
            current = sum % 128;
            stepCount = current;
            x = current & 0x79;
            sum = ((current ^ 0x79 | x) << 1) - ~-((current | 0x79) & ~x) - 1;
            int next = sum % 128;
            stepState = next;
            // marker is 81 when sum is even and 20 when odd; only 20 leads to the return below.
            int marker = sum % 2 == 0 ? 81 : 20;
            next += 25;
            current = next % 128;
            stepCount = current;
            if (marker == 20) {
                x = current & 0x75;
                y = -(-(current | 0x75));
                sum = ((x | y) << 1) - (x ^ y);
                stepState = sum % 128;
                return;
            }
        } else {
            current += 97;
            state = current % 128;
            stepState = state;
            sum = ((state ^ 0x31 | state & 0x31) << 1) - ~-(state & ~0x31 | ~state & 0x31) - 1;
            stepCount = sum % 128;
            x = state | 0x33;
            y = x << 1;
            int z = -(~(state & 0x33) & x);
            sum = (y & z) + (z | y);
            stepCount = sum % 128;
        }
        throw null;
    }
}
