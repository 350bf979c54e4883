/*
 * Records float-array samples together with the first and latest timestamps, converted from
 * nanoseconds to seconds, and derives a sample rate from them. Static helpers hash a file's bytes
 * or a set of strings with a MessageDigest from a HashAlgorithm, and run a ThrowingFunction with
 * its checked exceptions wrapped. addSample sets the start time only when the list is empty, so
 * after construction or reset the next sample starts a new span; getRate reads both times and the
 * list size. Most methods also rewrite the static counters state and kind.
 */
package com.welrorel.protection.util;

import com.welrorel.protection.functional.ThrowingFunction;
import com.welrorel.protection.hash.HashAlgorithm;
import com.welrorel.protection.model.Charsets;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Collects timestamped samples and offers hashing helpers.
 */
public final class SampleRecorder {

    // Counters updated by the opaque arithmetic spread through every method
    private static int state;
    private static int kind = 1;
    /**
     * Seconds of the first sample added since construction or the last reset; 0 before any sample.
     */
    private float startTime;
    /**
     * Seconds of the most recently added sample.
     */
    private float lastTime;
    /**
     * Given at construction and only read back through getType.
     */
    private int type;
    /**
     * Live list of samples in insertion order; reset replaces it rather than clearing it.
     */
    private List<float[]> samples;

    /**
     * Starts with an empty list, so addSample can be called at once.
     */
    public SampleRecorder(int type) {
        this.type = type;
        samples = new ArrayList<>();
    }

    /**
     * Hashes a file's contents: the DigestInputStream updates the digest with every byte read, the
     * loop reads to end of stream, and the digest is taken after closing, so an empty file yields
     * the digest of empty input. On any failure, including a missing file, the file stream is
     * closed if it was opened, any close error is added as suppressed, and the original Throwable
     * is rethrown unwrapped.
     */
    public static byte[] digest(HashAlgorithm factory, File file) {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            MessageDigest token = factory.createDigest();
            InputStream digestInputStream = new DigestInputStream(fileInputStream, token);
            // The buffer size only sets how the bytes are chunked; the hash is the same for any
            // size.
            byte[] buffer = new byte[4096];
            int current = kind;
            int mixed = ((current | 0x51) << 1) - (~current & 0x51 | current & ~0x51);
            state = mixed % 128;
            int parity = mixed % 2;
            // Reading the whole stream feeds every byte into the digest
            while (digestInputStream.read(buffer) != -1) {
            }
            int next = kind;
            int common = next & 0x63;
            int doubled = (next ^ 0x63 | common) << 1;
            int negated = -((next | 0x63) & ~common);
            int sum = (doubled ^ negated) + ((negated & doubled) << 1);
            state = sum % 128;
            if (sum % 2 != 0) {
                digestInputStream.close();
                token.digest();
                throw null;
            }
            // Closing the DigestInputStream also closes the underlying FileInputStream.
            digestInputStream.close();
            byte[] hash = token.digest();
            int last = kind;
            int total = (last & 0x6b) + (last | 0x6b);
            state = total % 128;
            int totalParity = total % 2;
            return hash;
        } catch (Throwable thrown) {
            // fileInputStream is still null when the FileInputStream constructor itself threw, for
            // example with FileNotFoundException, so there is nothing to close.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Throwable closeError) {
                    thrown.addSuppressed(closeError);
                }
            }
            throw rethrow(thrown);
        }
    }

    /**
     * Applies the function, passing runtime exceptions through and wrapping checked ones.
     */
    public static <F, T, E extends Exception> T applyChecked(ThrowingFunction<? super F, T, E> function, F input) {
        int current = state;
        int mixed = (current ^ 0x73) + ((current & 0x73) << 1);
        kind = mixed % 128;
        int parity = mixed % 2;
        Object result;
        try {
            if (parity != 0) {
                result = function.apply(input);
            } else {
                function.apply(input);
                throw null;
            }
        } catch (RuntimeException e) {
            // Runtime exceptions pass through unchanged; a checked exception is wrapped in a
            // RuntimeException with the original as cause, and Errors are not caught at all.
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        int next = state;
        int shifted = (next ^ 0x14) + ((next & 0x14) << 1);
        int sum = ~shifted + (shifted << 1);
        kind = sum % 128;
        if (sum % 2 == 0) {
            int crash = 74 / 0;
        }
        return (T) result;
    }

    /**
     * Returns the live list, not a copy, so changes the caller makes show up in the recorder. A
     * list obtained before reset keeps the old samples, since reset swaps in a new list.
     */
    public final List<float[]> getSamples() {
        int current = state;
        int xored = current ^ 0x69;
        int mixed = ((current & 0x69 | xored) << 1) - xored;
        kind = mixed % 128;
        int parity = mixed % 2;
        List<float[]> list = this.samples;
        if (parity == 0) {
            int crash = 76 / 0;
        }
        int common = current & 0x51;
        int sum = common - ~(current ^ 0x51 | common) - 1;
        kind = sum % 128;
        int sumParity = sum % 2;
        return list;
    }

    /**
     * A new list is assigned instead of clearing the old one, so lists returned earlier by
     * getSamples keep their contents. startTime and lastTime keep their values until the next
     * addSample overwrites them.
     */
    public final void reset() {
        this.samples = new ArrayList<>();
        int current = state;
        int mixed = (current ^ 4) + ((current & 4) << 1) - 1;
        kind = mixed % 128;
        int parity = mixed % 2;
    }

    /**
     * Returns the type given to the constructor, or 0 after the no-argument constructor.
     */
    public final int getType() {
        int current = kind;
        int mixed = (current & ~7 | ~current & 7) - ~((current & 7) << 1) - 1;
        state = mixed % 128;
        int parity = mixed % 2;
        int result = type;
        if (parity != 0) {
            int crash = 69 / 0;
        }
        return result;
    }

    /**
     * Stores a sample; the timestamp is given in nanoseconds and kept in seconds.
     */
    public final void addSample(long timestamp, float[] sample) {
        int current = state;
        int mixed = ((current ^ 0x7d | current & 0x7d) << 1) - (~current & 0x7d | current & ~0x7d);
        kind = mixed % 128;
        int parity = mixed % 2;
        // An empty list marks the first sample of a span, after construction or reset, so only
        // then is the start time set.
        if (this.samples.isEmpty()) {
            int base = state;
            int offset = base + 60;
            int sum = ~offset + (offset << 1);
            kind = sum % 128;
            this.startTime = sum % 2 == 0 ? timestamp * 1E09F : timestamp / 1E09F;
            int xored = base ^ 0x2f;
            int doubled = (base & 0x2f | xored) << 1;
            int negated = -xored;
            int total = ((doubled | negated) << 1) - (doubled ^ negated);
            kind = total % 128;
            int totalParity = total % 2;
        }
        this.samples.add(sample);
        // Every sample moves lastTime. The long becomes a float before the division, so 2500000000
        // ns gives 2.5 s, with about seven significant digits kept.
        this.lastTime = timestamp / 1E09F;
        int closing = (-1 << 1) - ~(kind + 126);
        state = closing % 128;
        if (closing % 2 != 0) {
            int crash = 82 / 0;
        }
    }

    /**
     * Returns the number of sample intervals per second over the recorded span, or 0.
     */
    public final float getRate() {
        int current = state;
        int mixed = ((current | 0x7d) << 1) - (current ^ 0x7d);
        kind = mixed % 128;
        empty: {
            float duration;
            if (mixed % 2 == 0) {
                duration = this.lastTime + this.startTime;
                if (this.samples.size() == 0) {
                    break empty;
                }
            } else {
                // Span from the first to the latest sample, in seconds.
                duration = this.lastTime - this.startTime;
                if (this.samples.size() == 0) {
                    break empty;
                }
            }
            // A zero span, as with a single sample or equal timestamps, returns 0 instead of
            // dividing by zero; an empty list also returns 0.
            if (duration != 0.0) {
                int size = this.samples.size();
                int next = state;
                int common = next & 0x3b;
                int sum = common - ~(next ^ 0x3b | common) - 1;
                kind = sum % 128;
                int sumParity = sum % 2;
                // ~size + (size << 1) equals size - 1, the number of intervals between samples;
                // for example, 5 samples over 2.0 s give 4 / 2.0 = 2.0 per second.
                return (~size + (size << 1)) / duration;
            }
        }
        int next = state;
        int fallback = (-1 << 1) - (0xffffffff ^ (next & 0x4a) + (next | 0x4a));
        kind = fallback % 128;
        if (fallback % 2 == 0) {
            int crash = 83 / 0;
        }
        return 0.0F;
    }

    /**
     * Hashes the set's strings as UTF-8 bytes in the set's iteration order, with nothing between
     * them, so the bytes fed for "ab","c" match those fed for "a","bc". The order, and with it the
     * hash, depends on the Set implementation, and an empty set gives the digest of empty input.
     */
    public static byte[] digestOf(HashAlgorithm factory, Set<String> entries) {
        int current = kind;
        int either = current | 0x7d;
        int doubled = either << 1;
        int negated = -(~(current & 0x7d) & either);
        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
        state = sum % 128;
        int parity = sum % 2;
        MessageDigest token = factory.createDigest();
        Iterator<String> iterator = entries.iterator();
        int next = kind;
        int xored = next ^ 0x19;
        int mixed = ((next & 0x19 | xored) << 1) - xored;
        state = mixed % 128;
        int mixedParity = mixed % 2;
        while (iterator.hasNext()) {
            int loopValue = kind;
            int common = loopValue & 0x3f;
            int shifted = (loopValue ^ 0x3f | common) << 1;
            int negatedLoop = -((loopValue | 0x3f) & ~common);
            int loopSum = ((shifted | negatedLoop) << 1) - (negatedLoop ^ shifted);
            state = loopSum % 128;
            if (loopSum % 2 != 0) {
                token.update(iterator.next().getBytes(Charsets.UTF8));
                throw null;
            }
            token.update(iterator.next().getBytes(Charsets.UTF8));
            int after = state;
            int afterCommon = after & 0x41;
            int afterSum = afterCommon + (after ^ 0x41 | afterCommon);
            kind = afterSum % 128;
            int afterParity = afterSum % 2;
        }
        byte[] hash = token.digest();
        int last = kind;
        int lastCommon = last & 0x15;
        int total = lastCommon + (last ^ 0x15 | lastCommon);
        state = total % 128;
        if (total % 2 != 0) {
            throw null;
        }
        return hash;
    }

    /**
     * Returns the start of the current span in seconds, or 0 before any sample has been added.
     */
    public final float getStartTime() {
        int current = state;
        int flipped = current & ~0x11 | ~current & 0x11;
        int carry = (current & 0x11) << 1;
        int sum = ((flipped | carry) << 1) - (carry ^ flipped);
        int reduced = sum % 128;
        kind = reduced;
        int parity = sum % 2;
        float result = this.startTime;
        int next = ((reduced | 0x39) << 1) - (~reduced & 0x39 | reduced & ~0x39);
        state = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * samples stays null here, so reset must run before addSample or getRate, and until then
     * getSamples returns null.
     */
    public SampleRecorder() {
    }

    /**
     * Throws the given Throwable unchanged through an unchecked cast, which lets digest rethrow
     * checked exceptions without declaring them; it never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
