/*
 * Computes two hashes over shared static state: hashString combines the characters of a string
 * into a long, and findPattern keeps a 30-bit rolling checksum over the bytes of a stream and,
 * after each byte, compares it with an array of expected values, so it can return a 1-based
 * position in that array. Around each real step, both methods recompute the four static int fields
 * with sums written as bit operations, and the parity of those sums chooses the branches. The path
 * a call takes therefore depends on the values that earlier calls of either method left behind.
 * The static initializer fixes the mode value that the first call sees.
 */
package app.integrity;

import java.io.IOException;

public abstract class ChecksumUtil {
    /**
     * Both methods read and rewrite these four fields, so each call starts from the values the
     * previous call left. Most writes store a value % 128, and Java's remainder keeps the sign, so
     * a negative sum stays negative.
     */
    public static int temp;
    /**
     * hash starts at 1; temp and index start at the int default of 0.
     */
    public static int hash = 1;
    public static int index;
    public static int mode;

    static {
        mode = 1;
        // seed is 81, so mode becomes 81 % 128 = 81, replacing the 1 written just before; 81 is
        // odd, so the block under the parity test is skipped.
        int seed = 82 - 1;
        mode = seed % 128;
        if (seed % 2 == 0) {
            int quotient = 85 / 0;
        }
    }

    // Folds each character into a shifted 64-bit hash; the counter fields only carry state between calls.
    public static long hashString(String input) {
        // Reads mode once into a local for the first sums; the field itself is overwritten a few
        // lines later.
        int mode = ChecksumUtil.mode;
        int low = mode & 0x15;
        int high = mode ^ 0x15 | low;
        // (a ^ b) + ((a & b) << 1) equals a + b, with XOR giving the carry-free sum and the
        // shifted AND the carries; since high is mode | 0x15, sum is mode + 0x15, so a first call
        // with mode 81 stores 102 in index.
        int sum = (low ^ high) + ((high & low) << 1);
        int next = sum % 128;
        ChecksumUtil.index = next;
        int parity = sum % 2;
        // By the same identity step is next + 31, so 102 gives 133 and mode becomes 5; on a first
        // call the odd step selects the else arm.
        int step = (next ^ 0x1f) + ((next & 0x1f) << 1);
        ChecksumUtil.mode = step % 128;
        int branch;
        chosen: {
            fallback: {
                if (step % 2 == 0) {
                    int temp = ChecksumUtil.temp;
                    int masked = temp & 0x57;
                    int flipped = ~masked & (temp | 0x57);
                    int toggled = temp & ~0x7c | ~temp & 0x7c;
                    int common = temp & 0x7c;
                    int quotient = (masked & flipped | flipped ^ masked) % (common & toggled | toggled ^ common);
                    int cleared = quotient & ~0x5946;
                    ChecksumUtil.hash = ((quotient ^ 0xffffa6b9 | cleared) << 1) - ~-(~cleared & (quotient | 0xffffa6b9)) - 1;
                    if (quotient * 4 != 0) {
                        break fallback;
                    }
                } else {
                    int temp = ChecksumUtil.temp;
                    int masked = temp & 0x37;
                    int flipped = (temp | 0x37) & ~masked;
                    int merged = flipped & masked | flipped ^ masked;
                    int total = (masked & merged) + (merged | masked);
                    // masked is temp & 0x37 and merged is temp | 0x37, so total is temp + 55; a
                    // first call with temp 0 stores 55 in hash and, because 55 is odd, leaves
                    // through the break.
                    ChecksumUtil.hash = total % 128;
                    if (total % 2 != 0) {
                        break fallback;
                    }
                }
                int masked = next & 0x47;
                int flipped = (next | 0x47) & ~masked;
                int shifted = masked << 1;
                // (flipped & shifted) + (flipped | shifted) is their sum, which comes to next +
                // 0x47.
                int total = (flipped & shifted) + (flipped | shifted);
                ChecksumUtil.mode = total % 128;
                // This is the only place where branch can become 33; the values 84, 39 and 13 all
                // send the scan below into its first arm.
                branch = total % 2 == 0 ? 84 : 33;
                break chosen;
            }
            // Reached when an arm above breaks out of fallback; on a first call next becomes 102 +
            // 11 = 113, which gives mode 113 and branch 13.
            next += 11;
            int reduced = next % 128;
            ChecksumUtil.mode = reduced;
            branch = next % 2 == 0 ? 39 : 13;
            // ((r | 0x55) << 1) - (r ^ 0x55) is again r + 0x55, here 113 + 85 = 198, so index
            // becomes 70.
            int total = ((reduced | 0x55) << 1) - (reduced ^ 0x55);
            ChecksumUtil.index = total % 128;
            int totalParity = total % 2;
        }
        // result accumulates the hash; position walks the string from index 0 in the loop below.
        long result = 0L;
        int position = 0;
        // Breaking out of scan starts hashing in the block after it, while falling through past
        // the if chain ends the call without reading any character.
        scan: {
            if (branch != 33) {
                if (input == null) {
                    int index = ChecksumUtil.index;
                    // Adding 0x22 and then subtracting 1 makes total index + 33; combined below
                    // works out to index + 0x59.
                    int total = (index ^ 0x22) + ((index & 0x22) << 1) - 1;
                    ChecksumUtil.mode = total % 128;
                    int totalParity = total % 2;
                    int masked = index & 0x59;
                    int merged = index ^ 0x59 | masked;
                    int combined = ((masked | merged) << 1) - (merged ^ masked);
                    ChecksumUtil.mode = combined % 128;
                    int combinedParity = combined % 2;
                } else {
                    int current = ChecksumUtil.mode;
                    int masked = current & 0x33;
                    int doubled = (current ^ 0x33 | masked) << 1;
                    int negated = -((current | 0x33) & ~masked);
                    // doubled is 2 * (current | 0x33) and negated is -(current ^ 0x33), and their
                    // sum is current + 0x33; because 0x33 is odd, scanning starts exactly when
                    // mode is odd, so a first call with mode 113 gets 164 and begins hashing.
                    int total = (doubled ^ negated) + ((negated & doubled) << 1);
                    ChecksumUtil.index = total % 128;
                    if ((total % 2 != 0 ? 0 : 1) == 1) {
                        break scan;
                    }
                }
            } else if (input == null) {
                int index = ChecksumUtil.index;
                // (index & 0x2b) + (index | 0x2b) is index + 0x2b.
                int total = (index & 0x2b) + (index | 0x2b);
                ChecksumUtil.mode = total % 128;
                if (total % 2 == 0) {
                    break scan;
                }
            } else {
                int current = ChecksumUtil.mode;
                int masked = current & 0x45;
                int doubled = (current ^ 0x45 | masked) << 1;
                int negated = -((current | 0x45) & ~masked);
                // Same sum as in the first arm, current + 0x45, so here too an odd mode starts the
                // scan.
                int total = (doubled & negated) + (negated | doubled);
                ChecksumUtil.index = total % 128;
                if ((total % 2 != 0 ? 0 : 1) == 1) {
                    break scan;
                }
            }
            // Reached when scanning does not start: hash + 35 goes into temp, and its parity picks
            // between the two endings, both of whose returns give 0L.
            int counter = ChecksumUtil.hash + 35;
            ChecksumUtil.temp = counter % 128;
            if (counter % 2 != 0) {
                int current = ChecksumUtil.mode;
                int total = (current & 0x39) + (current | 0x39);
                ChecksumUtil.index = total % 128;
                int totalParity = total % 2;
                return 0L;
            }
            int index = ChecksumUtil.index;
            // (index & 0xa) + (index | 0xa) - 1 is index + 9; the later reduced + 0x3f and reduced
            // + 0x6b follow the same pattern.
            int total = (index & 0xa) + (index | 0xa) - 1;
            int reduced = total % 128;
            ChecksumUtil.mode = reduced;
            int totalParity = total % 2;
            int shifted = (reduced & 0x3f) + (reduced | 0x3f);
            ChecksumUtil.index = shifted % 128;
            int shiftedParity = shifted % 2;
            int combined = (reduced & 0x6b) - ~(reduced | 0x6b) - 1;
            ChecksumUtil.index = combined % 128;
            if (combined % 2 != 0) {
                throw null;
            }
            return 0L;
        }
        int index = ChecksumUtil.index;
        // Twice (index | 0x69) minus (index ^ 0x69) is index + 0x69; the next step adds 0x13 in
        // the same way.
        int folded = ((index ^ 0x69 | index & 0x69) << 1) - (~index & 0x69 | index & ~0x69);
        int reduced = folded % 128;
        ChecksumUtil.mode = reduced;
        int foldedParity = folded % 2;
        int mixed = ((reduced | 0x13) << 1) - (~reduced & 0x13 | reduced & ~0x13);
        int mixedIndex = mixed % 128;
        ChecksumUtil.index = mixedIndex;
        int mixedParity = mixed % 2;
        int hash = ChecksumUtil.hash;
        int toggled = hash & ~0x25 | ~hash & 0x25;
        int common = hash & 0x25;
        int doubled = (toggled & common | toggled ^ common) << 1;
        int negated = -(~hash & 0x25 | hash & ~0x25);
        int carry = (doubled ^ negated | doubled & negated) << 1;
        int borrow = -(negated & ~doubled | ~negated & doubled);
        // doubled is 2 * (hash | 0x25) and negated is -(hash ^ 0x25); carry and borrow are twice
        // their OR and minus their XOR, so total is doubled + negated, that is hash + 37.
        int total = (carry ^ borrow) + ((borrow & carry) << 1);
        ChecksumUtil.temp = total % 128;
        // Either arm only rewrites mode and index before the loop: one adds 0x77 and then 53 to
        // mixedIndex, the other adds 0x1d, 0x41 and then 0x43.
        if (total % 2 != 0) {
            int masked = mixedIndex & 0x77;
            int advanced = masked - ~(mixedIndex ^ 0x77 | masked) - 1;
            ChecksumUtil.mode = advanced % 128;
            int advancedParity = advanced % 2;
            mixedIndex += 53;
            ChecksumUtil.mode = mixedIndex % 128;
            int indexParity = mixedIndex % 2;
        } else {
            int flipped = mixedIndex & ~0x1d | ~mixedIndex & 0x1d;
            int shifted = (mixedIndex & 0x1d) << 1;
            int advanced = (flipped ^ shifted) + ((flipped & shifted) << 1);
            ChecksumUtil.mode = advanced % 128;
            int advancedParity = advanced % 2;
            int masked = mixedIndex & 0x41;
            int cleared = (mixedIndex | 0x41) & ~masked;
            int twice = -(-(masked << 1));
            int combined = ((cleared | twice) << 1) - (cleared ^ twice);
            int combinedIndex = combined % 128;
            ChecksumUtil.mode = combinedIndex;
            int combinedParity = combined % 2;
            int finalStep = (combinedIndex ^ 0x43) + ((combinedIndex & 0x43) << 1);
            ChecksumUtil.index = finalStep % 128;
            int finalParity = finalStep % 2;
        }
        // While characters remain, a pass only updates index and mode and then reaches the hashing
        // step at the bottom, which reads input.charAt(position) and moves position on by one;
        // once position equals the length, the else arm decides how the method ends.
        while (true) {
            if (position < input.length()) {
                // Adds 41 to index, then adds 0x6f through masked + (x | 0x6f); this is state
                // bookkeeping only, and result is untouched here.
                int advanced = ChecksumUtil.index + 41;
                int advancedIndex = advanced % 128;
                ChecksumUtil.mode = advancedIndex;
                int advancedParity = advanced % 2;
                int masked = advancedIndex & 0x6f;
                int combined = masked + (advancedIndex ^ 0x6f | masked);
                ChecksumUtil.index = combined % 128;
                int combinedParity = combined % 2;
            } else {
                int current = ChecksumUtil.index;
                // Adds 0x1f; the next line adds 0x29, since (a ^ k) - ~((a & k) << 1) - 1 equals
                // (a ^ k) + ((a & k) << 1), because x - ~y - 1 is x + y.
                int advanced = (current ^ 0x1f) + ((current & 0x1f) << 1);
                int advancedIndex = advanced % 128;
                ChecksumUtil.mode = advancedIndex;
                int advancedParity = advanced % 2;
                int combined = (advancedIndex & ~0x29 | ~advancedIndex & 0x29) - ~((advancedIndex & 0x29) << 1) - 1;
                ChecksumUtil.index = combined % 128;
                if (combined % 2 == 0) {
                    int masked = advancedIndex & 0x43;
                    int doubledMask = (advancedIndex ^ 0x43 | masked) << 1;
                    int negatedMask = -((advancedIndex | 0x43) & ~masked);
                    // doubledMask + negatedMask works out to advancedIndex + 0x43, and last below
                    // works out to steppedIndex + 0x69.
                    int stepped = ((doubledMask | negatedMask) << 1) - (doubledMask ^ negatedMask);
                    int steppedIndex = stepped % 128;
                    ChecksumUtil.index = steppedIndex;
                    int steppedParity = stepped % 2;
                    int flippedIndex = steppedIndex ^ 0x69;
                    int shiftedIndex = (steppedIndex & 0x69 | flippedIndex) << 1;
                    int negatedIndex = -flippedIndex;
                    int last = (shiftedIndex ^ negatedIndex) + ((negatedIndex & shiftedIndex) << 1);
                    int lastIndex = last % 128;
                    ChecksumUtil.mode = lastIndex;
                    int lastParity = last % 2;
                    int temp = ChecksumUtil.temp;
                    finish: {
                        if (lastParity == 0) {
                            int flippedTemp = temp ^ 0x35;
                            int maskedTemp = temp & 0x35;
                            // Only the low 5 bits of flippedTemp count as the shift distance for
                            // an int shift.
                            int shiftedTemp = (maskedTemp & flippedTemp | flippedTemp ^ maskedTemp) >>> flippedTemp;
                            ChecksumUtil.hash = shiftedTemp / 3625;
                            // (s & ~2) + (s | 0xfffffffd) is s + ~2, that is s - 3, so the break
                            // happens only when shiftedTemp is 3.
                            if ((shiftedTemp & ~2) + (shiftedTemp | 0xfffffffd) == 0) {
                                break finish;
                            }
                        } else {
                            int maskedTemp = temp & 0x3f;
                            int clearedTemp = (temp ^ 0x3f | maskedTemp) & ~maskedTemp;
                            int shiftedTemp = maskedTemp << 1;
                            int toggledTemp = ~shiftedTemp & clearedTemp | ~clearedTemp & shiftedTemp;
                            int carryTemp = -(-((clearedTemp & shiftedTemp) << 1));
                            int totalTemp = ((toggledTemp | carryTemp) << 1) - (carryTemp ^ toggledTemp);
                            ChecksumUtil.hash = totalTemp % 128;
                            if (totalTemp % 2 == 0) {
                                break finish;
                            }
                        }
                        // bumped is lastIndex + 0x42, and ~x + (x << 1) is x - 1.
                        int bumped = (lastIndex ^ 0x42) + ((lastIndex & 0x42) << 1);
                        int settled = ~bumped + (bumped << 1);
                        ChecksumUtil.index = settled % 128;
                        int settledParity = settled % 2;
                        // result here holds the combined value of all characters of input, taken
                        // in order.
                        return result;
                    }
                    // bumped is steppedIndex + 0x43 because 2 * (x | k) - (x ^ k) - 1 is x + k -
                    // 1; settled below is bumpedIndex + 0x63.
                    int bumped = ((steppedIndex | 0x44) << 1) - (steppedIndex ^ 0x44) - 1;
                    int bumpedIndex = bumped % 128;
                    ChecksumUtil.mode = bumpedIndex;
                    int bumpedParity = bumped % 2;
                    int widened = bumpedIndex | 0x63;
                    int settled = (widened << 1) - (~(bumpedIndex & 0x63) & widened);
                    ChecksumUtil.index = settled % 128;
                    int settledParity = settled % 2;
                    throw null;
                }
            }
            int hashState = ChecksumUtil.hash;
            int masked = hashState & 0x6f;
            int flipped = hashState ^ 0x6f;
            int merged = flipped & masked | flipped ^ masked;
            int toggledState = ~merged & masked | ~masked & merged;
            int carryState = (merged & masked) << 1;
            // toggledState is hash ^ 0x6f and carryState is twice hash & 0x6f, so totalState is
            // hash + 0x6f, which goes into temp.
            int totalState = (toggledState & carryState) + (carryState | toggledState);
            ChecksumUtil.temp = totalState % 128;
            int stateParity = totalState % 2;
            int current = ChecksumUtil.mode;
            int updated;
            // The parity of that sum chooses whether index becomes mode + 0x13 or mode + 0x6d.
            if (stateParity != 0) {
                updated = (current ^ 0x13) + ((current & 0x13) << 1);
            } else {
                updated = (current & 0x6e) + (current | 0x6e) - 1;
            }
            ChecksumUtil.index = updated % 128;
            int updatedParity = updated % 2;
            char ch = input.charAt(position);
            int withTwo = position | 2;
            // This is position + 1: for 0, withTwo is 2 and 4 - 2 - 1 = 1; for 2, withTwo is 2,
            // the mask clears bit 1, and 4 - 0 - 1 = 3.
            position = (withTwo << 1) - (withTwo & ~(position & 2)) - 1;
            // Shifts result left five bits, XORs in the old value's bits from 27 up moved down 27
            // places (the low 27 bits are masked off first), then XORs in the character; for a
            // then b this gives 97, then 97 << 5 = 3104 and 3104 ^ 98 = 3138.
            result = result << 5 ^ (~0x7ffffffL & result) >> 27 ^ ch;
        }
    }

	// Hashes the stream byte by byte and, on a match with a known checksum, returns its 1-based index; otherwise 0.
	public static int findPattern(java.io.BufferedInputStream is, long[] knownChecksums) {
        int mode = ChecksumUtil.mode;
        // (mode ^ k) + ((mode & k) << 1) is mode + k, so first is mode + 0x67 and second is mode +
        // 0x11; an odd second, that is an even mode, takes the first arm.
        int first = (mode ^ 0x67) + ((mode & 0x67) << 1);
        ChecksumUtil.index = first % 128;
        int firstParity = first % 2;
        int second = (mode ^ 0x11) + ((mode & 0x11) << 1);
        int secondIndex = second % 128;
        ChecksumUtil.index = secondIndex;
        long checksum;
        initialized: {
            reset: {
                if (second % 2 != 0) {
                    int temp = ChecksumUtil.temp;
                    int masked = temp & 0x6c;
                    int quotient = masked / 0 / ((temp ^ 0x6c | masked) & ~masked);
                    hash = quotient >>> 18217;
                    if (quotient % 5 != 0) {
                        break reset;
                    }
                } else {
                    int temp = ChecksumUtil.temp;
                    int masked = temp & 0x75;
                    int merged = temp ^ 0x75 | masked;
                    int doubled = merged << 1;
                    int negated = -(~masked & merged);
                    int common = doubled & negated;
                    int combined = negated ^ doubled | common;
                    // The steps reduce to 2 * (temp | 0x75) - (temp ^ 0x75), so total is temp +
                    // 0x75; an odd total leaves reset and reaches the other assignment of
                    // checksum.
                    int total = (common & combined) + (combined | common);
                    hash = total % 128;
                    if (total % 2 != 0) {
                        break reset;
                    }
                }
                int masked = mode & 0x49;
                int merged = mode ^ 0x49 | masked;
                // The three values written to index here are mode + 0x49, mode + 0x77 and mode +
                // 0x3d; each overwrites the one before, so only the last remains.
                int total = ((masked | merged) << 1) - (masked ^ merged);
                ChecksumUtil.index = total % 128;
                int totalParity = total % 2;
                int toggled = mode & ~0x77 | ~mode & 0x77;
                int carry = -(-((mode & 0x77) << 1));
                int sum = (toggled ^ carry) + ((toggled & carry) << 1);
                ChecksumUtil.index = sum % 128;
                int sumParity = sum % 2;
                int last = ((mode | 0x3e) << 1) - (mode ^ 0x3e) - 1;
                ChecksumUtil.index = last % 128;
                int lastParity = last % 2;
                // On this path checksum starts at 0, as on the other, so later values do not
                // depend on the path. A first byte of 65 gives 65 on both.
                checksum = 0L;
                break initialized;
            }
            int inverted = ~secondIndex;
            // (s ^ 5) + ((s & 5) << 1) is secondIndex + 5, and shifted is secondIndex + 0x49,
            // since ~-x is x - 1.
            int stepped = (secondIndex & ~5 | 5 & inverted) + ((secondIndex & 5) << 1);
            ChecksumUtil.mode = stepped % 128;
            int steppedParity = stepped % 2;
            int shifted = ((secondIndex ^ 0x49 | secondIndex & 0x49) << 1) - ~-(inverted & 0x49 | secondIndex & ~0x49) - 1;
            ChecksumUtil.mode = shifted % 128;
            int shiftedParity = shifted % 2;
            checksum = 0L;
        }
        // Each byte moves five bits up per later byte and only 30 bits are kept, so a byte read
        // six or more reads earlier has been shifted out; the value tested after a byte therefore
        // depends only on the last six bytes, which makes the loop a search for a window of the
        // stream.
        readLoop: while (true) {
            int read;
            try {
                // read yields 0 to 255, or -1 at end of stream; an IOException leaves the loop
                // straight for the final block and skips the end-of-stream updates.
                read = is.read();
            } catch (IOException e) {
                break;
            }
            // The char cast keeps a byte value of 0 to 255 unchanged; for bytes 65 then 66 the
            // checksum goes 65, then (65 << 5) ^ 66 = 2080 ^ 66 = 2146.
            if (read != -1) {
                int index = ChecksumUtil.index;
                int added = (index ^ 0x19) + ((index & 0x19) << 1);
                ChecksumUtil.mode = added % 128;
                int addedParity = added % 2;
                int masked = index & 0x77;
                int merged = index ^ 0x77 | masked;
                int total = (masked ^ merged) + ((masked & merged) << 1);
                ChecksumUtil.mode = total % 128;
                int totalParity = total % 2;
                int bumped = index + 41;
                int bumpedIndex = bumped % 128;
                ChecksumUtil.mode = bumpedIndex;
                int bumpedParity = bumped % 2;
                int temp = ChecksumUtil.temp;
                int raised = temp + 22;
                // bumped puts index + 41 into mode; ~x + (x << 1) is x - 1, so hash becomes temp +
                // 21.
                int adjusted = ~raised + (raised << 1);
                hash = adjusted % 128;
                int adjustedParity = adjusted % 2;
                // Only the low 30 bits are kept, so the checksum stays within 0..0x3fffffff and an
                // entry above that can never match.
                checksum = (checksum << 5 ^ (char) read) & 0x3fffffffL;
                int lowBits = bumpedIndex & 7;
                // -(-x) is x and ~-x is x - 1, so stepped is lowBits + (bumpedIndex | 7), that is
                // bumpedIndex + 7.
                int stepped = lowBits - ~-(-(bumpedIndex ^ 7 | lowBits)) - 1;
                int steppedIndex = stepped % 128;
                ChecksumUtil.index = steppedIndex;
                int steppedParity = stepped % 2;
                int maskedStep = steppedIndex & 0x75;
                int combined = maskedStep + (steppedIndex ^ 0x75 | maskedStep);
                ChecksumUtil.mode = combined % 128;
                settle: {
                    if (combined % 2 == 0) {
                        // An int shift uses only the low 5 bits of its distance, so >>> 124 shifts
                        // by 28.
                        int shiftedTemp = temp >>> 124;
                        int adjustedTemp = ~shiftedTemp + (shiftedTemp << 1);
                        hash = (adjustedTemp & 0x2a9) + (adjustedTemp | 0x2a9) - 1;
                        if (adjustedTemp % 4 != 0) {
                            break settle;
                        }
                    } else {
                        int maskedTemp = temp & 0x7a;
                        // -2 - ~y is y - 1, and y is temp + 0x7a, so adjustedTemp is temp + 121.
                        int adjustedTemp = -2 - ~(maskedTemp - ~(temp ^ 0x7a | maskedTemp) - 1);
                        hash = adjustedTemp % 128;
                        if (adjustedTemp % 2 != 0) {
                            break settle;
                        }
                    }
                    int flippedStep = steppedIndex ^ 9;
                    int settled = ((steppedIndex & 9 | flippedStep) << 1) - flippedStep;
                    ChecksumUtil.mode = settled % 128;
                    int settledParity = settled % 2;
                }
                // Each byte restarts the comparison at the first entry of knownChecksums; with an
                // empty array nothing is compared, and reading goes on until the stream ends or
                // fails.
                int candidate = 0;
                while (true) {
                    int length = knownChecksums.length;
                    if (candidate >= length) {
                        // All entries have been compared without a return, so the loop reads the
                        // next byte and keeps checksum as it is.
                        continue readLoop;
                    }
                    int current = ChecksumUtil.index;
                    // ((x | k) << 1) - (x ^ k) - 1 is x + k - 1, so mode becomes index + 0x31;
                    // sumState below is temp + 0x6b, and its parity picks the arm that makes the
                    // comparison.
                    int incremented = ((current | 0x32) << 1) - (current ^ 0x32) - 1;
                    int incrementedIndex = incremented % 128;
                    ChecksumUtil.mode = incrementedIndex;
                    int incrementedParity = incremented % 2;
                    int state = ChecksumUtil.temp;
                    int maskedState = state & 0x6b;
                    int mergedState = -(-(state ^ 0x6b | maskedState));
                    int sumState = (maskedState & mergedState) - ~-(-(mergedState | maskedState)) - 1;
                    hash = sumState % 128;
                    matched: {
                        if (sumState % 2 == 0) {
                            int shiftedIndex = (incrementedIndex & 0x10) + (incrementedIndex | 0x10) - 1;
                            int nextIndex = shiftedIndex % 128;
                            ChecksumUtil.index = nextIndex;
                            int shiftedParity = shiftedIndex % 2;
                            long expected = knownChecksums[candidate];
                            if (checksum == expected) {
                                int maskedIndex = nextIndex & 0xd;
                                int mergedIndex = -(-(nextIndex ^ 0xd | maskedIndex));
                                int hit = ((maskedIndex | mergedIndex) << 1) - (mergedIndex ^ maskedIndex);
                                int hitIndex = hit % 128;
                                ChecksumUtil.mode = hitIndex;
                                // marker can only be 46 or 76, so the test against 2 never holds
                                // and a hit in this arm always reaches the return of candidate +
                                // 1.
                                int marker = hit % 2 == 0 ? 46 : 76;
                                hitIndex += 77;
                                ChecksumUtil.index = hitIndex % 128;
                                int hitParity = hitIndex % 2;
                                if (marker == 2) {
                                    break matched;
                                }
                            } else {
                                // On a miss, index moves on by 5 and then by 0x53, and an even
                                // result sends the loop on to the next candidate.
                                nextIndex += 5;
                                int missIndex = nextIndex % 128;
                                ChecksumUtil.mode = missIndex;
                                int missParity = nextIndex % 2;
                                int doubledMiss = (missIndex ^ 0x53 | missIndex & 0x53) << 1;
                                int negatedMiss = -(~missIndex & 0x53 | missIndex & ~0x53);
                                int miss = ((doubledMiss | negatedMiss) << 1) - (doubledMiss ^ negatedMiss);
                                ChecksumUtil.index = miss % 128;
                                if (miss % 2 == 0) {
                                    break matched;
                                }
                            }
                        } else {
                            int maskedIndex = incrementedIndex & 0x4b;
                            int mergedIndex = incrementedIndex ^ 0x4b | maskedIndex;
                            int advanced = (maskedIndex ^ mergedIndex) + ((mergedIndex & maskedIndex) << 1);
                            int advancedIndex = advanced % 128;
                            ChecksumUtil.index = advancedIndex;
                            int advancedParity = advanced % 2;
                            int maskedAdvance = advancedIndex & 0x29;
                            int mergedAdvance = advancedIndex | 0x29;
                            int settledAdvance = (maskedAdvance & mergedAdvance) + (mergedAdvance | maskedAdvance);
                            int settledIndex = settledAdvance % 128;
                            ChecksumUtil.mode = settledIndex;
                            int settledParity = settledAdvance % 2;
                            long expected = knownChecksums[candidate];
                            // A miss in this arm always moves on to the next candidate after two
                            // further index updates.
                            if (checksum != expected) {
                                int maskedMiss = settledIndex & 0x55;
                                int mergedMiss = -(-(settledIndex ^ 0x55 | maskedMiss));
                                int miss = (maskedMiss & mergedMiss) + (maskedMiss | mergedMiss);
                                ChecksumUtil.index = miss % 128;
                                int missParity = miss % 2;
                                int skipped = (settledIndex ^ 0x4b) + ((settledIndex & 0x4b) << 1);
                                ChecksumUtil.index = skipped % 128;
                                int skippedParity = skipped % 2;
                                break matched;
                            }
                            int maskedHit = settledIndex & 0x67;
                            int mergedHit = -(-(settledIndex | 0x67));
                            int hit = (maskedHit ^ mergedHit) + ((mergedHit & maskedHit) << 1);
                            int hitIndex = hit % 128;
                            ChecksumUtil.index = hitIndex;
                            int hitParity = hit % 2;
                            int maskedFinal = hitIndex & 0x3f;
                            int confirmed = maskedFinal + (hitIndex ^ 0x3f | maskedFinal);
                            ChecksumUtil.mode = confirmed % 128;
                            // The expression is nonzero when confirmed is even; an odd confirmed
                            // falls through to the return.
                            if (((confirmed % 2 == 0 ? 0 : 1) ^ 1) != 0) {
                                break matched;
                            }
                        }
                        // candidate + 1
                        int lowBit = candidate & 1;
                        int flippedBit = candidate ^ 1;
                        int mergedBits = -(-(flippedBit & lowBit | flippedBit ^ lowBit));
                        int carryBit = lowBit & mergedBits;
                        int combinedBit = -(-(lowBit ^ mergedBits | carryBit));
                        // For 2: lowBit 0, mergedBits 3, carryBit 0, giving 0 + 3 = 3; for 3:
                        // lowBit 1, mergedBits 3, carryBit 1, giving 1 + 3 = 4. candidate is below
                        // the array length, so the sum cannot overflow and is at least 1.
                        return (carryBit & combinedBit) + (combinedBit | carryBit);
                    }
                    // ((c & 1) << 1) + (c ^ 1) is c + 1: 4 gives 0 + 5 = 5, and 5 gives 2 + 4 = 6.
                    candidate = ((candidate & 1) << 1) + (candidate & ~1 | ~candidate & 1);
                }
            }
            // Reached at end of stream; these steps only rewrite index, mode and temp before the
            // break.
            int current = ChecksumUtil.mode;
            int masked = current & 0x47;
            int merged = current ^ 0x47 | masked;
            int total = (masked ^ merged) + ((masked & merged) << 1);
            ChecksumUtil.index = total % 128;
            int totalParity = total % 2;
            // -2 - ~x is x - 1, so shifted is mode + 61.
            int shifted = -2 - ~(current + 62);
            int shiftedIndex = shifted % 128;
            ChecksumUtil.index = shiftedIndex;
            int shiftedParity = shifted % 2;
            int doubled = (shiftedIndex ^ 0x42) + ((shiftedIndex & 0x42) << 1);
            int adjusted = ~doubled + (doubled << 1);
            ChecksumUtil.mode = adjusted % 128;
            int adjustedParity = adjusted % 2;
            int bumped = shiftedIndex + 53;
            int bumpedIndex = bumped % 128;
            ChecksumUtil.mode = bumpedIndex;
            int bumpedParity = bumped % 2;
            int counter = hash + 33;
            ChecksumUtil.temp = counter % 128;
            if (counter % 2 != 0) {
                bumpedIndex += 94;
                int settled = -2 - ~bumpedIndex;
                ChecksumUtil.index = settled % 128;
                int settledParity = settled % 2;
            }
            break;
        }
        // Every return from here on gives 0, so a nonzero result of the method comes only from a
        // candidate comparison and is at least 1.
        int current = ChecksumUtil.mode;
        // mode + 0x4c - 1, that is mode + 75, goes into index; its parity selects which test on
        // temp below ends the call.
        int stepped = (current & 0x4c) + (current | 0x4c) - 1;
        int steppedIndex = stepped % 128;
        ChecksumUtil.index = steppedIndex;
        if (stepped % 2 != 0) {
            int temp = ChecksumUtil.temp;
            int cleared = temp & ~0x33;
            int flipped = ~temp & 0x33;
            int toggled = cleared & flipped | cleared ^ flipped;
            int merged = temp & 0x2b | temp ^ 0x2b;
            int common = toggled & merged;
            int total = common - ~(merged ^ toggled | common) - 1;
            // >> 19416 shifts by 19416 & 31 = 24, since an int shift uses only the low 5 bits of
            // its distance.
            hash = total >> 19416;
            if (total >>> 4 != 0) {
                return 0;
            }
        } else {
            int temp = ChecksumUtil.temp;
            int masked = temp & 0x13;
            int toggled = temp & ~0x13 | ~temp & 0x13;
            // The chain collapses: -(-y) is y, then ~, - and ~ turn y into -y - 2, so total is
            // masked + (temp | 0x13), that is temp + 19.
            int total = masked - ~-~-(-(toggled & masked | toggled ^ masked)) - 2;
            hash = total % 128;
            if (total % 2 != 0) {
                return 0;
            }
        }
        int masked = steppedIndex & 0x79;
        int cleared = (steppedIndex | 0x79) & ~masked;
        int doubled = masked << 1;
        // cleared + doubled is (s ^ 0x79) + 2 * (s & 0x79), that is steppedIndex + 0x79.
        int total = (cleared ^ doubled) + ((cleared & doubled) << 1);
        ChecksumUtil.mode = total % 128;
        if (total % 2 == 0) {
            throw null;
        }
		return 0;
	}
}
