/*
 * Checks the running app against expected int values by building class, method and field names at
 * run time with decodeString and reaching them through reflection. checkAppIntegrity fills an
 * IntBuffer with eight expected ints and passes it, with the Context, to checkIntegrity.
 * checkIntegrity decodes a tag string, calls two no-argument methods on the context and queries
 * the first result with the second plus the int 64. It then reads an Object array field from the
 * answer, runs each element's bytes through an object made from the tag, and compares the returned
 * bytes with the buffer. Four static int fields carry a running state that every method rewrites,
 * and parities of these values pick branches, so a call's path depends on earlier calls.
 * checkIntegrity returns 957534961 when its loop stops at an element, 957534960 when the elements
 * run out, and 957534963 when any step throws.
 */
package app.integrity;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

/**
 * Declared abstract and given only static members, so nothing is instantiated and all state lives
 * in the static fields below.
 */
public abstract class IntegrityChecker {
    /**
     * phase, lastState, tempState and sequenceState form one running state shared by all three
     * methods; most writes store some sum % 128, and the parity of that sum or of a later value
     * built from it decides which branch runs next.
     */
    public static int phase = 1;
    public static int lastState;
    /**
     * tempState and sequenceState feed each other: a method reads one, adds a constant and stores
     * the result in the other, for example sequenceState + 65 into tempState in checkIntegrity.
     */
    public static int tempState;
    public static int sequenceState = 1;
    /**
     * Source bytes for every name decodeString builds; it holds 224 entries, and decodeString
     * reads it from 197 - seed upward, so a caller's seed and length must keep each read inside
     * that range or an ArrayIndexOutOfBoundsException results.
     */
    public static final byte[] encodedData = {
            0x08, 0x1A, 0x16, -0x7A, 0x10, -0x07, 0x11, 0x00,
            -0x03, -0x02, -0x33, 0x38, 0x0F, 0x02, 0x09, -0x0C,
            0x0C, 0x09, -0x43, 0x18, 0x2F, 0x02, 0x09, -0x0C,
            0x16, -0x01, 0x10, -0x07, 0x11, 0x00, -0x03, -0x02,
            -0x33, 0x38, 0x0F, 0x02, 0x09, -0x0C, 0x0C, 0x09,
            -0x43, 0x45, 0x00, -0x3C, 0x25, 0x14, 0x05, 0x0B,
            -0x07, 0x09, 0x01, -0x15, 0x17, 0x10, -0x0A, 0x09,
            0x01, 0x10, -0x06, 0x18, -0x12, -0x30, 0x48, -0x0B,
            0x01, 0x15, 0x00, -0x06, 0x0E, 0x08, -0x48, 0x22,
            0x1B, 0x11, 0x03, -0x0F, 0x09, 0x01, -0x1E, 0x28,
            0x01, 0x01, 0x11, 0x04, 0x10, -0x07, 0x11, 0x00,
            -0x03, -0x02, -0x33, 0x38, 0x0F, 0x02, 0x09, -0x0C,
            0x0C, 0x09, -0x43, 0x45, 0x00, -0x3C, 0x25, 0x14,
            0x05, 0x0B, -0x07, 0x09, 0x01, -0x19, 0x28, -0x05,
            0x0C, -0x07, 0x01, 0x0A, -0x0A, 0x16, 0x04, 0x00,
            -0x0A, 0x11, 0x08, 0x01, 0x01, 0x11, 0x04, 0x01,
            0x12, -0x21, 0x14, 0x05, 0x0B, -0x07, 0x09, 0x01,
            -0x19, 0x28, -0x05, 0x0C, -0x02, -0x2A, 0x3A, -0x02,
            -0x0C, -0x21, 0x34, 0x03, -0x0E, 0x1B, -0x08, -0x04,
            -0x11, 0x08, 0x06, 0x04, 0x01, 0x12, -0x21, 0x14,
            0x05, 0x0B, -0x07, 0x09, 0x01, -0x15, 0x17, 0x10,
            -0x0A, 0x09, 0x01, 0x10, 0x01, 0x12, -0x21, 0x14,
            0x05, 0x0B, -0x07, 0x09, 0x01, -0x14, 0x16, 0x0F,
            -0x05, 0x01, 0x12, -0x28, 0x28, 0x08, 0x04, -0x10,
            0x10, -0x08, 0x05, -0x06, -0x0C, 0x10, -0x07, 0x11,
            0x00, -0x03, -0x02, -0x33, 0x38, 0x0F, 0x02, 0x09,
            -0x0C, 0x0C, 0x09, -0x43, 0x45, 0x00, -0x3C, 0x28,
            0x19, 0x01, 0x0A, -0x0A, 0x16, 0x04, 0x00, -0x0A
    };

    static {
        // ~0 has all bits set, so seed is 0x55 (85) and phase starts at 85 % 128 = 85.
        int seed = ~0 & 0x55;
        phase = seed % 128;
        int unused = seed % 2;
    }

    // Builds a string of the given length from the encoded table, starting at an offset derived from seed.
    public static String decodeString(final int seed, final int parity, final short checksum) {
        // The steps down to the decode only advance the shared state, which later decides through
        // lastState whether the loop can finish; with phase 85, step is 85 + 93 = 178, because ((a
        // | b) << 1) - (a ^ b) equals a + b, so lastState becomes 50.
        int state = phase;
        int step = ((state | 0x5e) << 1) - (state ^ 0x5e) - 1;
        int reduced = step % 128;
        lastState = reduced;
        int unused = step % 2;
        // (a ^ b) + ((a & b) << 1) is also a + b, and ~x + (x << 1) is x - 1, so current =
        // (reduced + 115) % 128 and branch = current + 9; continuing the example, 50 gives 165 %
        // 128 = 37 and a branch of 46.
        int mixed = (reduced ^ 0x74) + ((reduced & 0x74) << 1);
        int rotated = ~mixed + (mixed << 1);
        int current = rotated % 128;
        phase = current;
        unused = rotated % 2;
        int branch = ((current | 9) << 1) - (current ^ 9);
        int counter = branch % 128;
        lastState = counter;
        scramble:
        {
            // An odd branch reads tempState on one side and an even one on the other; either side
            // can leave the block early, which skips the two lastState updates at the end of the
            // block.
            if (branch % 2 != 0) {
                int pending = tempState;
                // Java masks an int shift count to its low five bits, so << 28584 shifts by 8 and
                // << 88 shifts by 24; the test below is therefore non-zero exactly when the low
                // byte of tempState is non-zero.
                sequenceState = pending << 28584;
                if (pending << 88 >> 3 != 0) {
                    counter += 65;
                    phase = counter % 128;
                    unused = counter % 2;
                    break scramble;
                }
            } else {
                int pending = tempState;
                // sum is tempState + 76 and folded is tempState + 75, so an even tempState gives
                // an odd folded value and leaves the block early.
                int sum = (pending ^ 0x4c) + ((pending & 0x4c) << 1);
                int folded = ~sum + (sum << 1);
                sequenceState = folded % 128;
                if (folded % 2 != 0) {
                    counter += 65;
                    phase = counter % 128;
                    unused = counter % 2;
                    break scramble;
                }
            }
            int sum = (current & 0x2b) + (current | 0x2b);
            lastState = sum % 128;
            unused = sum % 2;
            current += 12;
            int folded = ~current + (current << 1);
            lastState = folded % 128;
            unused = folded % 2;
        }
        // The bit identities give length = checksum + 1 and value = parity + 58, and the table
        // index starts at 196 - seed; for example, checksum 9 yields a 10-char string.
        int length = (checksum & 1) + (checksum | 1);
        int value = (parity & 0x3b) + (parity | 0x3b) - 1;
        byte[] table = encodedData;
        int negated = -seed;
        int index = (negated ^ 0xc4) + ((negated & 0xc4) << 1);
        // length must be at least 1: the loop stores result[0] before it compares position with
        // length, so a checksum of -1 fails on that store, and any lower checksum fails here with
        // NegativeArraySizeException.
        byte[] result = new byte[length];
        state = phase;
        // These steps set lastState to (phase + 9) % 128 and then phase to lastState + 79;
        // lastState is not written again inside the loop, and its parity decides whether the loop
        // gets past its first byte.
        int left = state ^ 9;
        int right = -(-((state & 9) << 1));
        int sum = (left ^ right) + ((right & left) << 1);
        int low = sum % 128;
        lastState = low;
        unused = sum % 2;
        sum = ((low | 0x3a) << 1) - (low ^ 0x3a) - 1;
        phase = sum % 128;
        unused = sum % 2;
        left = low ^ 0x4f;
        right = (low & 0x4f | left) << 1;
        int negative = -left;
        sum = (right & negative) + (right | negative);
        phase = sum % 128;
        unused = sum % 2;
        int position = 0;
        while (true) {
            // Each pass adds one to index: sum is index - 97 because 0xffffff9f is ~0x60, shifted
            // is one less, and adding 0x63 back through the mask gives index + 1, so the first
            // read uses 197 - seed.
            sum = (index ^ 0xffffff9f) + ((index & ~0x60) << 1);
            int shifted = ~sum + (sum << 1);
            int masked = shifted & 0x63;
            index = (shifted ^ 0x63 | masked) + masked;
            // The byte is stored before the table is read, so the first output byte is parity + 58
            // whatever the table holds, and each later byte is the previous value plus a table
            // byte minus 3.
            result[position] = (byte) value;
            // position + 1, written as ((p | 1) << 1) - (p ^ 1); with position 0 this is 2 - 1 =
            // 1.
            position = ((position | 1) << 1) - (position ^ 1);
            if (position == length) {
                int last = lastState;
                // On completion phase becomes lastState + 103, because the 0x67 terms again reduce
                // to plain addition, and lastState then becomes phase + 25.
                int common = last & 0x67;
                int distinct = (last | 0x67) & ~common;
                int doubled = -(-(common << 1));
                sum = (distinct ^ doubled) + ((distinct & doubled) << 1);
                phase = sum % 128;
                unused = sum % 2;
                // The String(byte[], int) constructor with high byte 0 maps each byte to the char
                // with the same unsigned value, so the string has exactly length chars.
                String decoded = new String(result, 0);
                sum = phase + 25;
                lastState = sum % 128;
                unused = sum % 2;
                return decoded;
            }
            int last = lastState;
            sum = last + 103;
            phase = sum % 128;
            unused = sum % 2;
            int common = last & 0x6d;
            // This sum is lastState + 109; when it is even (lastState odd), a NullPointerException
            // is thrown after the table read, and since lastState stays fixed across passes, a
            // decode longer than one byte either throws on its first pass or never does.
            sum = (~common & (last | 0x6d)) + (common << 1);
            phase = sum % 128;
            if (sum % 2 == 0) {
                byte skipped = table[index];
                throw null;
            }
            byte next = table[index];
            last += 85;
            phase = last % 128;
            unused = last % 2;
            // value becomes value + next - 3 by the same addition identity; with parity 10 the
            // first byte is 68, and a table byte of 5 makes the next 68 + 5 - 3 = 70. The int is
            // cut to its low byte only when stored.
            common = value & next;
            int distinct = (value | next) & ~common;
            int doubled = common << 1;
            value = (distinct ^ doubled) + ((distinct & doubled) << 1) - 3;
            // (-1 << 1) - ~x is x - 1, so phase becomes lastState + 51 after each stored byte.
            sum = (-1 << 1) - ~(lastState + 52);
            phase = sum % 128;
            unused = sum % 2;
        }
    }

    // Hashes each entry obtained through the context and compares the result with the expected values in data.
    public static int checkIntegrity(final Context context, final IntBuffer data) {
        int state = phase;
        // step is phase + 95, and its parity (mode) decides which capacity counts as a match: odd
        // mode expects 5 and even mode expects 8, and any other capacity takes the second tag
        // decode; with phase 20 the sum is 115, so an 8-int buffer is treated as a mismatch.
        int step = ((state ^ 0x5f | state & 0x5f) << 1) - ~-(~state & 0x5f | state & ~0x5f) - 1;
        lastState = step % 128;
        int mode = step % 2;
        byte[] table = encodedData;
        String tag;
        Throwable failure;
        int last;
        int current;
        int seq;
        int left;
        int right;
        int carry;
        int low;
        int high;
        int sum;
        int parity;
        tagChosen:
        {
            sizeMismatch:
            {
                sizeMatch:
                {
                    int capacity;
                    try {
                        if (mode != 0) {
                            // A null data throws NullPointerException here, which the handler
                            // turns into 957534963.
                            if (data.capacity() == 5) {
                                break sizeMatch;
                            }
                            break sizeMismatch;
                        }
                        capacity = data.capacity();
                    } catch (Throwable error) {
                        failure = error;
                        return 957534963;
                    }
                    if (capacity != 8) {
                        break sizeMismatch;
                    }
                }
                // lastState becomes phase + 61, and its parity chooses one of two sets of table
                // entries as seed, parity and checksum for the tag; a decode that throws returns
                // 957534963.
                state = phase;
                left = state ^ 0x3d;
                sum = ((state & 0x3d | left) << 1) - left;
                lastState = sum % 128;
                parity = sum % 2;
                try {
                    short seedArg;
                    byte parityArg;
                    byte checksumArg;
                    if (parity != 0) {
                        seedArg = (short) table[111];
                        parityArg = (byte) table[2655];
                        checksumArg = table[13449];
                    } else {
                        seedArg = (short) table[20];
                        parityArg = (byte) table[216];
                        checksumArg = table[154];
                    }
                    tag = decodeString(seedArg, parityArg, (byte) checksumArg);
                } catch (Throwable error) {
                    failure = error;
                    return 957534963;
                }
                // lastState becomes phase + 109 before control jumps past the other tag path to
                // the shared context calls.
                sum = phase + 109;
                lastState = sum % 128;
                parity = sum % 2;
                break tagChosen;
            }
            // Second tag path: lastState is phase + 9, and the table byte at 13 supplies both seed
            // and checksum, so the tag is that byte plus one chars long.
            state = phase;
            left = (state ^ 0xa) + ((state & 0xa) << 1);
            sum = ~left + (left << 1);
            lastState = sum % 128;
            parity = sum % 2;
            try {
                byte checksumArg = table[13];
                short seedArg = (short) checksumArg;
                // left and right split seed by its 0x11 bits and recombine, so the parity argument
                // works out to seed | 0x11.
                left = seedArg & ~0x11;
                right = ~seedArg & 0x11;
                sum = left & right | left ^ right;
                carry = seedArg & 0x11;
                tag = decodeString(seedArg, (byte) (sum & carry | (~carry & sum | ~sum & carry)), (byte) checksumArg);
            } catch (Throwable error) {
                failure = error;
                return 957534963;
            }
            // The rest of this path only moves the state: phase becomes lastState + 73 and
            // tempState becomes sequenceState + 63, whose parity picks whether lastState or phase
            // gets the next update.
            last = lastState;
            carry = last & 0x49;
            left = (last ^ 0x49 | carry) << 1;
            right = -(~carry & (last | 0x49));
            sum = (left ^ right) + ((left & right) << 1);
            current = sum % 128;
            phase = current;
            parity = sum % 2;
            seq = sequenceState;
            carry = seq & 0x40;
            left = (seq | 0x40) & ~carry;
            right = carry << 1;
            sum = ((left | right) << 1) - (left ^ right) - 1;
            tempState = sum % 128;
            if (sum % 2 != 0) {
                sum = (current & 0x31) + (current | 0x31);
                lastState = sum % 128;
                parity = sum % 2;
            } else {
                int inverted = ~last;
                sum = (last & ~0x6b | inverted & 0x6b) + ((last & 0x6b) << 1);
                phase = sum % 128;
                if (sum % 2 != 0) {
                    left = (last | 0x73) << 1;
                    right = -(last & ~0x73 | inverted & 0x73);
                    sum = (left ^ right) + ((right & left) << 1);
                    phase = sum % 128;
                    parity = sum % 2;
                }
            }
        }
        // Both tag paths meet here; lastState becomes phase + 15 and phase then becomes lastState
        // + 51 before the first reflective call.
        state = phase;
        left = state & 0xf;
        right = -(-(state | 0xf));
        sum = (left & right) + (right | left);
        current = lastState = sum % 128;
        parity = sum % 2;
        sum = current + 51;
        phase = sum % 128;
        parity = sum % 2;
        Object manager;
        try {
            byte code = table[79];
            // ~code | code has all bits set, so left is -1 and the parity argument is table[79] -
            // 1; the identifier lookup below rebuilds the same three arguments, so both calls load
            // the same class.
            left = -(-(~code | code));
            Class<?> type = Class.forName(decodeString(193, (byte) (((code | left) << 1) - (code ^ left)), (byte) table[2]));
            code = table[79];
            // carry and right recombine to give seedArg = table[79] + 1, and the 4-bit steps give
            // a parity argument of seedArg + 4; for a table byte of 10 these would be 11 and 15.
            carry = code & 1;
            right = code ^ 1;
            sum = -(-(right & carry | right ^ carry));
            left = carry & sum;
            right = sum ^ carry | left;
            short seedArg = (short) (((left | right) << 1) - (right ^ left));
            low = seedArg & ~4;
            high = ~seedArg & 4;
            sum = low ^ high | low & high;
            carry = (seedArg & 4) << 1;
            left = sum & carry;
            right = -(-(sum ^ carry | left));
            // getMethod with a null parameter list finds a no-argument method, and invoke with
            // null arguments calls it on the context; the result is kept as manager for the lookup
            // further on.
            manager = type.getMethod(decodeString(seedArg, (byte) (((left | right) << 1) - (left ^ right)), (byte) table[4]), null).invoke(context, null);
        } catch (Throwable error) {
            // Reflection wraps a failure of the invoked method in an exception whose cause is that
            // failure; either the cause or the error itself is rethrown and caught at once, so
            // both routes end in 957534963 after a state update.
            Throwable cause;
            try {
                cause = error.getCause();
            } catch (Throwable nested) {
                failure = nested;
                return 957534963;
            }
            if (cause != null) {
                last = lastState;
                left = last & ~0x4f | ~last & 0x4f;
                right = -(-((last & 0x4f) << 1));
                sum = (left & right) + (right | left);
                phase = sum % 128;
                parity = sum % 2;
                try {
                    throw cause;
                } catch (Throwable nested) {
                    failure = nested;
                    return 957534963;
                }
            }
            last = lastState;
            sum = (last ^ 0x4a) + ((last & 0x4a) << 1) - 1;
            phase = sum % 128;
            parity = sum % 2;
            try {
                throw error;
            } catch (Throwable nested) {
                failure = nested;
                return 957534963;
            }
        }
        state = phase;
        // lastState becomes phase + 25; then a second no-argument method on the context is called,
        // and its result becomes the identifier passed to the lookup.
        sum = ((state ^ 0x19 | state & 0x19) << 1) - (0x19 & ~state | state & ~0x19);
        lastState = sum % 128;
        parity = sum % 2;
        Object identifier;
        try {
            byte code = table[79];
            identifier = Class.forName(decodeString(193, (byte) (~code + (code << 1)), (byte) table[2]))
                    .getMethod(decodeString((short) table[216], 45, (short) 13), null).invoke(context, null);
        } catch (Throwable error) {
            Throwable cause;
            try {
                cause = error.getCause();
            } catch (Throwable nested) {
                failure = nested;
                return 957534963;
            }
            // This handler tests for a missing cause first, but both of its branches still rethrow
            // and return 957534963.
            if (cause == null) {
                state = phase;
                carry = state & 1;
                right = -(-(state ^ 1 | carry));
                sum = (carry & right) + (right | carry);
                lastState = sum % 128;
                parity = sum % 2;
                try {
                    throw error;
                } catch (Throwable nested) {
                    failure = nested;
                    return 957534963;
                }
            }
            state = phase;
            sum = -2 - ~(((state | 0x18) << 1) - (state ^ 0x18));
            lastState = sum % 128;
            parity = sum % 2;
            try {
                throw cause;
            } catch (Throwable nested) {
                failure = nested;
                return 957534963;
            }
        }
        // Before the lookup, phase becomes lastState + 1, lastState becomes phase + 57, and
        // tempState becomes sequenceState + 65.
        last = lastState;
        sum = (last & 1) + (last | 1);
        current = sum % 128;
        phase = current;
        parity = sum % 2;
        carry = current | 0x39;
        left = carry << 1;
        right = -(~(current & 0x39) & carry);
        sum = ((left | right) << 1) - (right ^ left);
        lastState = sum % 128;
        parity = sum % 2;
        sum = sequenceState + 65;
        tempState = sum % 128;
        parity = sum % 2;
        lookup:
        {
            Object info;
            try {
                // The lookup takes two arguments in order, the identifier and the int 64, matching
                // the String and int parameter types requested below, so the identifier must be a
                // String.
                Object[] arguments = new Object[2];
                arguments[1] = 64;
                arguments[0] = identifier;
                byte code = table[79];
                // left + right reduces to table[79] - 1, and its low three bits are cleared for
                // the checksum; the carry steps make the method-name seed table[41] + 1.
                left = ~code;
                right = code << 1;
                byte decoded = (byte) (((left | right) << 1) - (right ^ left));
                Class<?> managerType = Class.forName(decodeString(171, decoded, (byte) (decoded & 0xf8)));
                code = table[41];
                carry = code & 1;
                left = code & ~1 | ~code & 1;
                right = -~-(-(left ^ carry | left & carry));
                sum = (carry & right) + (right | carry);
                info = managerType.getMethod(decodeString((short) (~sum + (sum << 1)), 45, (short) 13), String.class, int.class).invoke(manager, arguments);
            } catch (Throwable error) {
                Throwable cause;
                try {
                    cause = error.getCause();
                } catch (Throwable nested) {
                    failure = nested;
                    return 957534963;
                }
                // With a cause, the parity of phase + 67 either rethrows it or breaks out of
                // lookup to the throw null at the end; both give 957534963.
                if (cause != null) {
                    state = phase;
                    left = state & ~0x43 | ~state & 0x43;
                    right = -(-((state & 0x43) << 1));
                    sum = ((left | right) << 1) - (right ^ left);
                    lastState = sum % 128;
                    parity = sum % 2;
                    try {
                        if (parity == 0) {
                            throw cause;
                        }
                        break lookup;
                    } catch (Throwable nested) {
                        failure = nested;
                        return 957534963;
                    }
                }
                // Without a cause, phase is set to lastState + 35 and then to lastState + 59
                // before the error is rethrown.
                last = lastState;
                left = (last | 0x23) << 1;
                right = -(last ^ 0x23);
                sum = ((left | right) << 1) - (left ^ right);
                phase = sum % 128;
                parity = sum % 2;
                carry = last & 0x3b;
                sum = ((last | 0x3b) & ~carry) + (carry << 1);
                phase = sum % 128;
                parity = sum % 2;
                try {
                    throw error;
                } catch (Throwable nested) {
                    failure = nested;
                    return 957534963;
                }
            }
            Object[] entries;
            int count;
            int position;
            try {
                byte code = table[79];
                // right is -(~code), which is table[79] + 1, and the masks subtract 2, giving
                // table[79] - 1 again as the class-name parity; the named field must hold an
                // Object array, or the cast fails and 957534963 is returned.
                left = ~code;
                right = -((code | left) & left);
                entries = (Object[]) Class.forName(decodeString(113, (byte) ((right & ~1) + (right | 0xfffffffe)), (short) 29))
                        .getField(decodeString(84, 57, (byte) table[14])).get(info);
                // An empty array skips the loop body, so the method returns 957534960 without
                // calling the factory.
                count = entries.length;
                position = 0;
            } catch (Throwable error) {
                failure = error;
                return 957534963;
            }
            while (true) {
                if (position < count) {
                    // Each pass first moves the state: phase becomes lastState + 37 and tempState
                    // becomes sequenceState + 51, whose parity picks the next update; seq keeps
                    // the value read here for the step below.
                    last = lastState;
                    sum = (last ^ 0x26) + ((last & 0x26) << 1) - 1;
                    current = sum % 128;
                    phase = current;
                    parity = sum % 2;
                    seq = sequenceState;
                    carry = seq & 0x33;
                    left = (seq ^ 0x33 | carry) << 1;
                    right = -(~carry & (seq | 0x33));
                    carry = left & right;
                    sum = ((left | right) & ~carry) + (carry << 1);
                    tempState = sum % 128;
                    if (sum % 2 != 0) {
                        left = current ^ 0x23;
                        sum = ((current & 0x23 | left) << 1) - ~-left - 1;
                        lastState = sum % 128;
                        parity = sum % 2;
                    } else {
                        last += 25;
                        phase = last % 128;
                        parity = last % 2;
                    }
                    Object entry;
                    try {
                        // position is below count here, so this read stays in range; any failure
                        // still maps to 957534963.
                        entry = entries[position];
                    } catch (Throwable error) {
                        failure = error;
                        return 957534963;
                    }
                    last = lastState;
                    sum = (last ^ 0x68) + ((last & 0x68) << 1) - 1;
                    phase = sum % 128;
                    parity = sum % 2;
                    // tempState becomes seq + 101, using the sequenceState read at the top of the
                    // pass, and sequenceState is then set to that result + 55.
                    left = (seq ^ 0x65 | seq & 0x65) << 1;
                    low = seq & ~0x65;
                    high = ~seq & 0x65;
                    right = -(high & low | low ^ high);
                    carry = left & right;
                    sum = ((right | left) & ~carry) + (carry << 1);
                    current = sum % 128;
                    tempState = current;
                    if (sum % 2 != 0) {
                        carry = last & 0x51;
                        right = -(-(last ^ 0x51 | carry));
                        sum = (carry ^ right) + ((carry & right) << 1);
                        phase = sum % 128;
                        parity = sum % 2;
                        sum = carry - ~right - 1;
                        phase = sum % 128;
                        parity = sum % 2;
                    } else {
                        left = last & ~0x67 | ~last & 0x67;
                        right = (last & 0x67) << 1;
                        sum = ((left | right) << 1) - (left ^ right);
                        phase = sum % 128;
                        parity = sum % 2;
                    }
                    left = current & ~0x37;
                    right = ~current & 0x37;
                    sum = ((current ^ 0x37 | current & 0x37) << 1) - (left & right | left ^ right);
                    sequenceState = sum % 128;
                    parity = sum % 2;
                    Object hasher;
                    try {
                        // A static factory on the loaded class is called on every pass with the
                        // tag as its only String argument; its parity argument reduces to
                        // table[16] | 0x21.
                        Object[] arguments = {tag};
                        Class<?> hasherType = Class.forName(decodeString(139, (byte) -table[61], (byte) table[1]));
                        short seedArg = (short) table[16];
                        low = seedArg & ~0x21;
                        high = ~seedArg & 0x21;
                        sum = low ^ high | low & high;
                        carry = seedArg & 0x21;
                        left = sum & carry;
                        right = ~left & (sum | carry);
                        hasher = hasherType.getMethod(decodeString(seedArg, (byte) (right & left | right ^ left), (byte) table[115]), String.class)
                                .invoke(null, arguments);
                    } catch (Throwable error) {
                        Throwable cause;
                        try {
                            cause = error.getCause();
                        } catch (Throwable nested) {
                            failure = nested;
                            return 957534963;
                        }
                        // With a cause, lastState becomes phase + 53 before the rethrow; without
                        // one, phase and lastState move by + 81 and + 61 first, and both routes
                        // return 957534963.
                        if (cause != null) {
                            sum = phase + 53;
                            lastState = sum % 128;
                            parity = sum % 2;
                            try {
                                throw cause;
                            } catch (Throwable nested) {
                                failure = nested;
                                return 957534963;
                            }
                        }
                        last = lastState;
                        left = last & ~0x51 | ~last & 0x51;
                        right = -(-((last & 0x51) << 1));
                        sum = ((left | right) << 1) - (right ^ left);
                        current = sum % 128;
                        phase = current;
                        parity = sum % 2;
                        carry = current & 0x3d;
                        sum = carry + (current ^ 0x3d | carry);
                        lastState = sum % 128;
                        parity = sum % 2;
                        try {
                            throw error;
                        } catch (Throwable nested) {
                            failure = nested;
                            return 957534963;
                        }
                    }
                    last = lastState;
                    // phase becomes lastState + 83 before each element is converted to bytes.
                    carry = last & 0x53;
                    left = (last ^ 0x53 | carry) << 1;
                    right = -((last | 0x53) & ~carry);
                    sum = (left & right) + (right | left);
                    phase = sum % 128;
                    parity = sum % 2;
                    Object entryBytes;
                    try {
                        // The XOR and mask steps reduce to a parity argument of table[7] | 0x27,
                        // and a no-argument method of the element supplies the bytes passed on
                        // below.
                        short seedArg = (short) table[7];
                        low = seedArg & ~0x27;
                        high = ~seedArg & 0x27;
                        sum = low & high | low ^ high;
                        carry = seedArg & 0x27;
                        right = ~carry & sum | ~sum & carry;
                        left = sum & carry;
                        entryBytes = Class.forName(decodeString(seedArg, (byte) (left & right | right ^ left), (byte) table[72]))
                                .getMethod(decodeString(57, (byte) table[142], (byte) table[115]), null).invoke(entry, null);
                    } catch (Throwable error) {
                        Throwable cause;
                        try {
                            cause = error.getCause();
                        } catch (Throwable nested) {
                            failure = nested;
                            return 957534963;
                        }
                        // Same handler pattern: the state moves by + 9 with a cause and by + 3
                        // without one before the rethrow.
                        if (cause != null) {
                            last = lastState;
                            sum = (last & ~9 | ~last & 9) - ~((last & 9) << 1) - 1;
                            phase = sum % 128;
                            parity = sum % 2;
                            try {
                                throw cause;
                            } catch (Throwable nested) {
                                failure = nested;
                                return 957534963;
                            }
                        }
                        last = lastState;
                        sum = ((last | 3) << 1) - (last ^ 3);
                        phase = sum % 128;
                        parity = sum % 2;
                        try {
                            throw error;
                        } catch (Throwable nested) {
                            failure = nested;
                            return 957534963;
                        }
                    }
                    state = phase;
                    // lastState becomes phase + 43; if it is odd, tempState is sequenceState % 28
                    // plus 29980, and the test ((r | ~1) << 1) - (r ^ ~1) equals r - 2, so it
                    // holds only for a remainder of 2; otherwise tempState becomes sequenceState +
                    // 49.
                    sum = ((state ^ 0x2b | state & 0x2b) << 1) - ~-(0x2b & ~state | state & ~0x2b) - 1;
                    current = sum % 128;
                    lastState = current;
                    if (sum % 2 != 0) {
                        int remainder = sequenceState % 28;
                        carry = remainder & 0x751c;
                        left = remainder ^ 0x751c | carry;
                        tempState = (carry & left) + (left | carry);
                        if (((remainder | 0xfffffffe) << 1) - (remainder ^ 0xfffffffe) == 0) {
                            // Each branch sets phase to current + 77 or current + 69, where
                            // current is the new lastState.
                            sum = -2 - ~((current ^ 0x4e) + ((current & 0x4e) << 1));
                            phase = sum % 128;
                            parity = sum % 2;
                        } else {
                            sum = (current & 0x46) + (current | 0x46) - 1;
                            phase = sum % 128;
                            parity = sum % 2;
                        }
                    } else {
                        seq = sequenceState;
                        left = (seq ^ 0x32 | seq & 0x32) << 1;
                        right = -(0x32 & ~seq | seq & ~0x32);
                        carry = ((left | right) << 1) - (right ^ left);
                        left = (~carry | carry) << 1;
                        right = -~carry;
                        sum = (left & right) + (left | right);
                        tempState = sum % 128;
                        if (sum % 2 == 0) {
                            sum = -2 - ~((current ^ 0x4e) + ((current & 0x4e) << 1));
                            phase = sum % 128;
                            parity = sum % 2;
                        } else {
                            sum = (current & 0x46) + (current | 0x46) - 1;
                            phase = sum % 128;
                            parity = sum % 2;
                        }
                    }
                    byte[] hash;
                    try {
                        Object[] arguments = {entryBytes};
                        // The same class as the factory is loaded to find a method that takes a
                        // byte array; it is called on the hasher with the element's bytes and must
                        // return a byte array, or the cast fails.
                        hash = (byte[]) Class.forName(decodeString(139, (byte) -table[61], (byte) table[1]))
                                .getMethod(decodeString(75, (byte) -table[141], (byte) table[46]), byte[].class).invoke(hasher, arguments);
                    } catch (Throwable error) {
                        Throwable cause;
                        try {
                            cause = error.getCause();
                        } catch (Throwable nested) {
                            failure = nested;
                            return 957534963;
                        }
                        // Without a cause, an even phase + 29 rethrows the error, and an odd one
                        // breaks out of the while loop to the throw null at the end; every route
                        // here returns 957534963.
                        if (cause == null) {
                            state = phase;
                            carry = state & 0x1d;
                            left = state ^ 0x1d | carry;
                            sum = (carry & left) + (left | carry);
                            lastState = sum % 128;
                            parity = sum % 2;
                            try {
                                if (parity == 0) {
                                    throw error;
                                }
                                break;
                            } catch (Throwable nested) {
                                failure = nested;
                                return 957534963;
                            }
                        }
                        last = lastState;
                        sum = ((last | 0x5d) << 1) - (last ^ 0x5d);
                        phase = sum % 128;
                        parity = sum % 2;
                        try {
                            throw cause;
                        } catch (Throwable nested) {
                            failure = nested;
                            return 957534963;
                        }
                    }
                    boolean matches;
                    try {
                        // IntBuffer.equals compares only the remaining elements, so rewinding data
                        // each time makes the whole buffer count, and wrap reads the bytes as
                        // big-endian ints; with capacity 8 a 32-byte result must match all eight
                        // values, while capacity 64 leaves 64 remaining ints, so only a 256-byte
                        // result could match.
                        matches = ByteBuffer.wrap(hash).asIntBuffer().equals(data.rewind());
                    } catch (Throwable error) {
                        failure = error;
                        return 957534963;
                    }
                    if (matches) {
                        last = lastState;
                        sum = ((last ^ 3 | last & 3) << 1) - ~-(~last & 3 | last & ~3) - 1;
                        phase = sum % 128;
                        parity = sum % 2;
                    } else {
                        last = lastState;
                        // A mismatch computes lastState + 85: an odd sum gives verdict 23, which
                        // advances position and continues with the next element, and an even sum
                        // gives 103, which reaches the same return as a match.
                        carry = last & 0x55;
                        sum = carry - ~(last ^ 0x55 | carry) - 1;
                        current = sum % 128;
                        phase = current;
                        int verdict = sum % 2 == 0 ? 103 : 23;
                        sum = -2 - ~(((current | 0xa) << 1) - (current ^ 0xa));
                        lastState = sum % 128;
                        parity = sum % 2;
                        if (verdict == 23) {
                            // position + 1 through the bit identities: for position 2, (2 & 1) is
                            // 0 and the rest yields 3.
                            position = (position & 1) - ~-(-(position | 1)) - 1;
                            carry = current & 0xf;
                            // Before the next pass, lastState becomes current + 15, tempState
                            // becomes sequenceState + 107, and phase becomes lastState + 57 or +
                            // 123 depending on that parity.
                            sum = ((current ^ 0xf | carry) << 1) - ((current | 0xf) & ~carry);
                            last = sum % 128;
                            lastState = last;
                            parity = sum % 2;
                            seq = sequenceState;
                            left = seq & ~0x6b | ~seq & 0x6b;
                            right = (seq & 0x6b) << 1;
                            carry = left & right;
                            sum = carry + (right ^ left | carry);
                            tempState = sum % 128;
                            if (sum % 2 != 0) {
                                last += 57;
                                phase = last % 128;
                                parity = last % 2;
                                continue;
                            }
                            left = last ^ 0x7b;
                            sum = ((last & 0x7b | left) << 1) - left;
                            phase = sum % 128;
                            parity = sum % 2;
                            continue;
                        }
                    }
                    // tempState becomes sequenceState + 29 before 957534961 is returned; an even
                    // value adds two phase updates, lastState + 73 and then lastState + 43.
                    seq = sequenceState;
                    carry = seq & 0x1e;
                    sum = -2 - ~(((seq ^ 0x1e | carry) << 1) - ((seq | 0x1e) & ~carry));
                    tempState = sum % 128;
                    if (sum % 2 == 0) {
                        last = lastState;
                        left = last ^ 0x49;
                        right = (last & 0x49 | left) << 1;
                        carry = -left;
                        sum = (right & carry) + (carry | right);
                        phase = sum % 128;
                        parity = sum % 2;
                        carry = last & 0x2b;
                        left = (last | 0x2b) & ~carry;
                        right = -(-(carry << 1));
                        sum = ((left | right) << 1) - (left ^ right);
                        phase = sum % 128;
                        parity = sum % 2;
                    }
                    return 957534961;
                }
                // Reached once position reaches the element count: the state moves by + 19 and +
                // 71, tempState becomes sequenceState + 13, and 957534960 is returned.
                state = phase;
                carry = state & 0x13;
                left = (state | 0x13) & ~carry;
                right = -(-(carry << 1));
                sum = ((left | right) << 1) - (left ^ right);
                last = sum % 128;
                lastState = last;
                parity = sum % 2;
                sum = (last ^ 0x47) + ((last & 0x47) << 1);
                current = sum % 128;
                phase = current;
                parity = sum % 2;
                seq = sequenceState;
                carry = seq & 0xd;
                left = (seq | 0xd) & ~carry;
                right = carry << 1;
                low = left ^ right;
                sum = ((left & right | low) << 1) - low;
                tempState = sum % 128;
                if (sum % 2 != 0) {
                    sum = ((current ^ 0x71 | current & 0x71) << 1) - ~-(current & ~0x71 | ~current & 0x71) - 1;
                    lastState = sum % 128;
                    parity = sum % 2;
                } else {
                    left = (last ^ 0x25 | last & 0x25) << 1;
                    right = -(~last & 0x25 | last & ~0x25);
                    sum = (left & right) + (right | left);
                    phase = sum % 128;
                    parity = sum % 2;
                }
                return 957534960;
            }
        }
        // Reached through the breaks out of lookup and out of the loop; throw null raises a
        // NullPointerException, which is caught, so the method still returns 957534963.
        try {
            throw null;
        } catch (Throwable error) {
            failure = error;
        }
        return 957534963;
    }

    // Runs checkIntegrity against the built-in expected hash values.
    public static int checkAppIntegrity(final Context context) {
        // phase becomes lastState + 55 and lastState becomes phase + 83; that parity selects how
        // sequenceState is rebuilt from tempState.
        int last = lastState;
        int step = (last ^ 0x38) + ((last & 0x38) << 1) - 1;
        int current = step % 128;
        phase = current;
        int parity = step % 2;
        int sum = (current ^ 0x53) + ((current & 0x53) << 1);
        lastState = sum % 128;
        int left;
        int right;
        int carry;
        scramble:
        {
            if (sum % 2 != 0) {
                int pending = tempState;
                carry = pending & 0x16;
                // carry keeps the 0x16 bits of tempState and is shifted right by half of tempState
                // ^ 0x16 (count masked to five bits); a non-zero result skips the lastState update
                // below, so tempState 0 gives 0 and the update runs.
                left = carry >> (((pending ^ 0x16 | carry) & ~carry) >>> 1);
                sequenceState = left * 22531;
                if (left * 5 != 0) {
                    break scramble;
                }
            } else {
                int pending = tempState;
                carry = pending & 0x21;
                // This side sets sequenceState to tempState + 33 and leaves early when that is
                // odd; for example, tempState 0 gives 33.
                left = (pending ^ 0x21 | carry) & ~carry;
                right = -(-(carry << 1));
                carry = left & right;
                sum = -(-(left | right));
                sum = (carry & sum) + (sum | carry);
                sequenceState = sum % 128;
                if (sum % 2 != 0) {
                    break scramble;
                }
            }
            // lastState becomes current + 85 when neither side left early.
            carry = current & 0x55;
            left = ~carry & (current | 0x55);
            right = carry << 1;
            sum = (left ^ right) + ((right & left) << 1);
            lastState = sum % 128;
            parity = sum % 2;
        }
        // lastState becomes current + 41, then current moves by 45; reduced is that value % 128,
        // and current's parity picks which buffer checkIntegrity receives.
        sum = (current & 0x2a) + (current | 0x2a) - 1;
        lastState = sum % 128;
        parity = sum % 2;
        current += 45;
        int reduced = current % 128;
        lastState = reduced;
        int result;
        checked:
        {
            wideBuffer:
            {
                // For odd current, sum is tempState + 127, and sum / 2 is 0 only for sums -1
                // through 1 (integer division truncates toward zero), so only tempState -128 to
                // -126 selects the 64-int buffer.
                if (current % 2 != 0) {
                    sum = tempState + 127;
                    sequenceState = sum * 22472;
                    if (sum / 2 == 0) {
                        break wideBuffer;
                    }
                } else {
                    int pending = tempState;
                    carry = pending & 0x65;
                    // For even current, sequenceState becomes tempState + 101, and an even value
                    // selects the 64-int buffer; tempState 1 gives 102 and takes that path.
                    sum = carry - ~(pending ^ 0x65 | carry) - 1;
                    sequenceState = sum % 128;
                    if (sum % 2 == 0) {
                        break wideBuffer;
                    }
                }
                // Path with the 8-int buffer: phase is set from reduced + 75 and then from reduced
                // + 61; eight puts fill the buffer, and checkIntegrity rewinds it before
                // comparing.
                sum = ((reduced | 0x4c) << 1) - (reduced ^ 0x4c) - 1;
                phase = sum % 128;
                parity = sum % 2;
                left = (reduced ^ 0x3d | reduced & 0x3d) << 1;
                right = -(~reduced & 0x3d | reduced & ~0x3d);
                sum = ((left | right) << 1) - (left ^ right);
                phase = sum % 128;
                parity = sum % 2;
                result = checkIntegrity(context,
                        IntBuffer.allocate(8).put(-340721953).put(423796889).put(-1299725349).put(16741153)
                        .put(1645552769).put(-1414351161).put(-875711814).put(1486137192));
                int state = phase;
                left = state ^ 5;
                right = -(-((state & 5) << 1));
                sum = (left & right) + (right | left);
                lastState = sum % 128;
                parity = sum % 2;
                break checked;
            }
            // Here phase becomes reduced + 85, and the buffer has room for 64 ints but gets eight
            // puts, so 56 zeros take part in the comparison; capacity 64 is neither 5 nor 8, so
            // checkIntegrity always takes its second tag decode for it.
            sum = ((reduced | 0x55) << 1) - (reduced ^ 0x55);
            phase = sum % 128;
            parity = sum % 2;
            result = checkIntegrity(context,
                    IntBuffer.allocate(64).put(-340721953).put(423796889).put(-1299725349).put(16741153).put(1645552769)
                    .put(-1414351161).put(-875711814).put(1486137192));
            sum = phase + 79;
            lastState = sum % 128;
            parity = sum % 2;
        }
        // After the check, sequenceState becomes tempState + 111; an odd value runs further
        // updates ending with reduced + 35, and when that is even a NullPointerException leaves
        // the method instead of the result.
        int pending = tempState;
        carry = pending & 0x6f;
        left = (pending ^ 0x6f | carry) & ~carry;
        right = carry << 1;
        sum = (left & right) - ~-(-(left | right)) - 1;
        sequenceState = sum % 128;
        if (sum % 2 != 0) {
            last = lastState;
            carry = last & 0x4b;
            sum = carry + (last ^ 0x4b | carry);
            current = sum % 128;
            phase = current;
            parity = sum % 2;
            sum = ((current | 0x69) << 1) - (current ^ 0x69);
            reduced = sum % 128;
            lastState = reduced;
            parity = sum % 2;
            carry = reduced & 0x27;
            sum = ((reduced ^ 0x27 | carry) << 1) - (~carry & (reduced | 0x27));
            phase = sum % 128;
            parity = sum % 2;
            left = reduced + 36;
            sum = ~left + (left << 1);
            phase = sum % 128;
            if (sum % 2 == 0) {
                throw null;
            }
            return result;
        }
        // Otherwise lastState is set to phase + 55 and then to phase + 89, and the checkIntegrity
        // code is returned unchanged.
        int state = phase;
        sum = state + 55;
        lastState = sum % 128;
        parity = sum % 2;
        sum = state + 89;
        lastState = sum % 128;
        parity = sum % 2;
        return result;
    }
}
