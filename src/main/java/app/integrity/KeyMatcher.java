/*
 * Looks up which of a fixed set of long hash values a string key matches, and reports the hit as
 * mask plus that target's index, or 0 when nothing matches. KeyMatcher holds the targets, the
 * mask, a shift and a bit mask, and findMatch picks a mode from them. When shift and bitMask are
 * both 0, it compares ChecksumUtil.hashString of the whole key against each target. Otherwise it
 * builds a shift-and-XOR hash one character at a time and checks every target after each
 * character. Four static counters are rewritten during every call and shared by all instances;
 * they steer which branches run, and the value of cursor at entry decides whether the call
 * proceeds at all.
 */
package app.integrity;

public final class KeyMatcher {

	/**
	 * checksum, offset, cursor and position are scratch counters that findMatch reads and
	 * overwrites; the branches they select that go on to return produce the same value for a given
	 * key, so they change the flow but not the reported index.
	 */
	public static int checksum;
	public static int offset = 1;
	public static int cursor = 1;
	public static int position;
	/**
	 * Hash values to look for; the lowest index that matches decides the result. The array
	 * reference is kept as passed, so later changes by the caller affect matching.
	 */
	public final long[] targets;
	/**
	 * Added to the matched index to form the returned value.
	 */
	public final int mask;
	/**
	 * ANDed into the rolling hash after each character; when both this and shift are 0, the
	 * whole-key hash is used instead.
	 */
	public final long bitMask;
	/**
	 * Number of bits the rolling hash moves left before each character is XORed in.
	 */
	public final int shift;

	static {
		// The expression evaluates to 12 - (-3) - 1 = 14, so position starts at 14.
		int seed = (1 & ~0xd | ~1 & 0xd) - ~-(-((1 & 0xd) << 1)) - 1;
		position = seed % 128;
		int seedParity = seed % 2;
	}

	public KeyMatcher(int mask, long[] targets, int shift, long bitMask) {
		this.mask = mask;
		this.targets = targets;
		this.shift = shift;
		this.bitMask = bitMask;
	}

	/**
	 * Returns mask + i for the matching target i, or 0. Which hash gets compared depends on this
	 * instance's shift and bitMask, and the static counters are advanced throughout.
	 */
	public final int findMatch(String key) {
		int cursorValue = cursor;
		// step is cursor + 95, because an XOR plus a doubled AND is ordinary addition, here of
		// 0x60.
		int step = (cursorValue ^ 0x60) + ((cursorValue & 0x60) << 1) - 1;
		position = step % 128;
		int parity = step % 2;
		int guard = cursorValue + 17;
		int guardPos = guard % 128;
		position = guardPos;
		// cursor + 17 must be even, so the call goes on only when cursor is odd. With the initial
		// cursor of 1 the guard is 18 and the call passes; an odd guard makes throw null raise a
		// NullPointerException.
		if (guard % 2 != 0) {
			throw null;
		}
		long hash = 0L;
		long bitMask = this.bitMask;
		int mask = this.mask;
		long[] targets = this.targets;
		int shift = this.shift;
		if (shift == 0) {
			int low = guardPos & 7;
			int mixed = low + (guardPos ^ 7 | low);
			int next = mixed % 128;
			cursor = next;
			parity = mixed % 2;
			// With shift and bitMask both 0, the key is hashed whole by ChecksumUtil rather than
			// character by character.
			if (bitMask == 0L) {
				next += 65;
				int posValue = next % 128;
				position = posValue;
				parity = next % 2;
				int offsetValue = offset;
				int bit = offsetValue & 2;
				// sum is offset + 2, and total works out to sum - 1, so checksum becomes (offset +
				// 1) % 128; for offset 1 that is 2.
				int sum = ((offsetValue ^ 2 | bit) << 1) - ((offsetValue | 2) & ~bit);
				int doubled = (~sum | sum) << 1;
				int incremented = -~sum;
				int total = ((doubled | incremented) << 1) - (doubled ^ incremented);
				int checksumValue = total % 128;
				checksum = checksumValue;
				parity = total % 2;
				int stepped = posValue + 77;
				int cursorNext = stepped % 128;
				cursor = cursorNext;
				mixing: {
					int advanced;
					if (stepped % 2 == 0) {
						int reduced = checksumValue % 38;
						int left = (reduced ^ 0xfffff5e3 | reduced & ~0xa1c) << 1;
						int right = -(reduced & 0xa1c | ~reduced & ~0xa1c);
						offset = (left ^ right) + ((left & right) << 1);
						if (reduced << 4 != 0) {
							advanced = (cursorNext & 0x78) + (cursorNext | 0x78) - 1;
							position = advanced % 128;
							parity = advanced % 2;
							break mixing;
						}
					} else {
						checksumValue += 105;
						offset = checksumValue % 128;
						if (checksumValue % 2 != 0) {
							advanced = (cursorNext & 0x78) + (cursorNext | 0x78) - 1;
							position = advanced % 128;
							parity = advanced % 2;
							break mixing;
						}
					}
					int left = (posValue | 0x73) << 1;
					int right = -(~posValue & 0x73 | posValue & ~0x73);
					int combined = ((left | right) << 1) - (right ^ left);
					cursor = combined % 128;
					parity = combined % 2;
				}
				// compare the whole key's hash against every target
				int index = 0;
				// ChecksumUtil.hashString(key) is evaluated afresh for each target, and the first
				// index in array order whose value equals it wins.
				while (index < targets.length) {
					int posCounter = position;
					int flipped = posCounter ^ 0x39;
					int value = ((posCounter & 0x39 | flipped) << 1) - ~-flipped - 1;
					cursor = value % 128;
					if (value % 2 == 0) {
						checksum = ((-1 << 1) - ~(offset - 11)) * 30041;
					} else {
						int offsetCounter = offset;
						int shared = offsetCounter & 0x44;
						int added = ((offsetCounter | 0x44) & ~shared) + (shared << 1);
						int reduced = ~added + (added << 1);
						checksum = reduced % 128;
						parity = reduced % 2;
					}
					if (ChecksumUtil.hashString(key) == targets[index]) {
						int cursorCounter = cursor;
						int probe = (-1 << 1) - ~((cursorCounter & 0x68) + (cursorCounter | 0x68));
						int probePos = probe % 128;
						position = probePos;
						found: {
							if (probe % 2 != 0) {
								int shifted = (offset >>> 103) / 0;
								checksum = shifted * 23438;
								if (shifted >>> 5 == 0) {
									break found;
								}
							} else {
								int offsetCounter = offset;
								int shifted = (offsetCounter & ~0x74 | ~offsetCounter & 0x74) - ~-(-((offsetCounter & 0x74) << 1)) - 2;
								checksum = shifted % 128;
								if (shifted % 2 == 0) {
									break found;
								}
							}
							int shared = probePos & 0x73;
							int stepped2 = ((probePos ^ 0x73 | shared) << 1) - ((probePos | 0x73) & ~shared);
							cursor = stepped2 % 128;
							parity = stepped2 % 2;
							int negIndex = index;
							int common = mask & negIndex;
							int either = -(-(negIndex ^ mask | common));
							// This adds mask and index, giving mask + index. For mask 10 and
							// index 3 it returns 13.
							return (~either & common | ~common & either) + ((either & common) << 1);
						}
						// This path also yields mask + index. doubledEither is 2*(mask|index),
						// negDiff is -(mask^index), and the return adds them; for mask 4 and index
						// 2 that is 12 - 6 = 6.
						int adjusted = (cursorCounter & 0x76) + (cursorCounter | 0x76) - 1;
						position = adjusted % 128;
						parity = adjusted % 2;
						int common = mask & index;
						int either = mask | index;
						int doubledEither = (~common & either | common) << 1;
						int negDiff = -(~common & either);
						int xor = doubledEither ^ negDiff;
						int carry = (negDiff & doubledEither | xor) << 1;
						int negXor = -xor;
						return (carry ^ negXor) + ((carry & negXor) << 1);
					}
					int cursorCounter = cursor;
					int probe = ((cursorCounter | 0x2d) << 1) - (cursorCounter ^ 0x2d);
					int probePos = probe % 128;
					position = probePos;
					if (probe % 2 != 0) {
						// This branch moves index forward by 1, as does the else branch.
						int twice = (index ^ 1 | index & 1) << 1;
						int negXor = -(~index & 1 | index & ~1);
						index = (twice & negXor) + (negXor | twice);
					} else {
						int plusTwo = (index ^ 2) + ((index & 2) << 1);
						index = ~plusTwo + (plusTwo << 1);
					}
					int cursorStep = probePos + 17;
					cursor = cursorStep % 128;
					parity = cursorStep % 2;
					int checksumCounter = checksum;
					int highPart = checksumCounter & ~0x43;
					int lowPart = ~checksumCounter & 0x43;
					int merged = highPart & lowPart | highPart ^ lowPart;
					int carried = -~-(-((checksumCounter & 0x43) << 1));
					int result = (merged ^ carried) + ((carried & merged) << 1) - 1;
					offset = result % 128;
					if (result % 2 == 0) {
						probePos += 125;
						cursor = probePos % 128;
						parity = probePos % 2;
					}
					int cursorLast = cursor;
					int tail = (cursorLast & 0x20) + (cursorLast | 0x20) - 1;
					position = tail % 128;
					parity = tail % 2;
				}
				// Reached when no target equals the whole-key hash. A hit at index 0 with mask 0
				// also returns 0, so the two cases give the same value.
				return 0;
			}
			// Here shift is 0 but bitMask is not, so control falls through to the character loop,
			// where hash << 0 reduces each step to hash XOR char, masked.
			int rolled = (guardPos & 0x71) + (guardPos | 0x71);
			cursor = rolled % 128;
			parity = rolled % 2;
		}
		int matchIndex;
		search: {
			// A null key skips the character loop and leaves matchIndex at 0, so the method
			// returns 0.
			if (key != null) {
				int low = guardPos & 0x45;
				int mixed = low + (guardPos ^ 0x45 | low);
				int next = mixed % 128;
				cursor = next;
				parity = mixed % 2;
				int checksumCounter = checksum;
				int bits = checksumCounter & 0x79;
				int total = bits + (checksumCounter ^ 0x79 | bits);
				offset = total % 128;
				if (total % 2 == 0) {
					next += 113;
					int posValue = position = next % 128;
					parity = next % 2;
					int stepped = (-1 << 1) - ~(posValue + 54);
					cursor = stepped % 128;
					parity = stepped % 2;
				}
				int cursorCounter = cursor;
				int bits2 = cursorCounter & 0x5f;
				int stepped = bits2 + (cursorCounter ^ 0x5f | bits2);
				position = stepped % 128;
				parity = stepped % 2;
				int charIndex = 0;
				// Each pass hashes one more character and then checks all targets. A match on any
				// prefix of the key therefore ends the search, shortest prefix first.
				while (charIndex < key.length()) {
					int posCounter = position;
					int sum = (posCounter ^ 0x46) + ((posCounter & 0x46) << 1);
					int value = ~sum + (sum << 1);
					cursor = value % 128;
					parity = value % 2;
					int offsetCounter = offset;
					int probe = (-1 << 1) - ~(((offsetCounter | 0x26) << 1) - (offsetCounter ^ 0x26));
					checksum = probe % 128;
					if (probe % 2 != 0) {
						int extra = (posCounter & 0x6d) + (posCounter | 0x6d);
						cursor = extra % 128;
						parity = extra % 2;
					}
					char ch = key.charAt(charIndex);
					// Subtracting 109 and then adding 110 advances charIndex by exactly 1; the
					// next line is 2*(c|0x6e) minus c^0x6e, which is c + 110.
					charIndex -= 109;
					charIndex = ((charIndex ^ 0x6e | charIndex & 0x6e) << 1) - (~charIndex & 0x6e | charIndex & ~0x6e);
					// rolling hash over the characters read so far
					hash = (hash << shift ^ ch) & bitMask;
					// The update expression reduces to targetIndex + 1, so the targets are checked
					// one by one in array order.
					for (int targetIndex = 0; targetIndex < targets.length; targetIndex = ((targetIndex ^ 1 | targetIndex & 1) << 1) - ~-~-(~targetIndex & 1 | targetIndex & ~1) - 2) {
						int posInner = position;
						int rolled = ((posInner | 0x77) << 1) - (posInner ^ 0x77);
						cursor = rolled % 128;
						parity = rolled % 2;
						int rolled2 = posInner + 23;
						cursor = rolled2 % 128;
						parity = rolled2 % 2;
						if (hash == targets[targetIndex]) {
							int bumped = (posInner & 0x56) + (posInner | 0x56) - 1;
							cursor = bumped % 128;
							parity = bumped % 2;
							int offsetInner = offset;
							int checked = (offsetInner ^ 0x5a) + ((offsetInner & 0x5a) << 1) - 1;
							int checkedPos = checked % 128;
							checksum = checkedPos;
							parity = checked % 2;
							int flipped = targetIndex & ~2 | ~targetIndex & 2;
							int carry = -(-((targetIndex & 2) << 1));
							int plusTwo = (flipped ^ carry) + ((flipped & carry) << 1);
							int allOnes = ~plusTwo | plusTwo;
							// plusTwo is targetIndex + 2, and adding all ones subtracts 1, so
							// matchIndex is targetIndex + 1. The extra 1 keeps a hit at index 0
							// distinct from the 0 that means no match.
							matchIndex = (plusTwo ^ allOnes) + ((allOnes & plusTwo) << 1);
							int shared = posInner & 0x59;
							int diff = ~shared & (posInner | 0x59);
							int twice = -(-(shared << 1));
							int sum2 = (diff ^ twice) + ((twice & diff) << 1);
							int sumPos = sum2 % 128;
							cursor = sumPos;
							parity = sum2 % 2;
							int highPart = checkedPos & ~0x67;
							int lowPart = ~checkedPos & 0x67;
							int merged = (highPart & lowPart | highPart ^ lowPart) - ~((checkedPos & 0x67) << 1) - 1;
							offset = merged % 128;
							if (merged % 2 == 0) {
								int xored = sumPos ^ 0x41;
								int shiftedSum = ((sumPos & 0x41 | xored) << 1) - xored;
								position = shiftedSum % 128;
								// Whichever branch runs, the search block is left with matchIndex
								// already set; the remaining lines only move counters.
								if ((shiftedSum % 2 != 0 ? 49 : 18) == 18) {
									break search;
								}
							} else {
								int doubledOr = (sumPos ^ 0x51 | sumPos & 0x51) << 1;
								int negXor = -(sumPos & ~0x51 | ~sumPos & 0x51);
								int added = (doubledOr & negXor) + (doubledOr | negXor);
								position = added % 128;
								parity = added % 2;
							}
							int finalStep = (sumPos ^ 0x64) + ((sumPos & 0x64) << 1) - 1;
							position = finalStep % 128;
							parity = finalStep % 2;
							break search;
						}
						int skipped = ((posInner | 0x4a) << 1) - (posInner ^ 0x4a) - 1;
						cursor = skipped % 128;
						parity = skipped % 2;
					}
					int cursorLast = cursor;
					int shared = cursorLast & 0x4d;
					int either = -(-(cursorLast | 0x4d));
					int sum3 = (shared & either) + (either | shared);
					position = sum3 % 128;
					parity = sum3 % 2;
				}
				int posCounter = position;
				int shared = posCounter & 0x2d;
				int rest = (posCounter | 0x2d) & ~shared;
				int twice = shared << 1;
				int sum = (rest & twice) + (rest | twice);
				cursor = sum % 128;
				parity = sum % 2;
			} else {
				int sum = (guardPos & ~0x25 | ~guardPos & 0x25) + ((guardPos & 0x25) << 1);
				cursor = sum % 128;
				parity = sum % 2;
			}
			int cursorCounter = cursor;
			int shared = cursorCounter & 0x23;
			int stepped = (~shared & (cursorCounter | 0x23)) - ~(shared << 1) - 1;
			position = stepped % 128;
			settle: {
				if (stepped % 2 != 0) {
					int checksumCounter = checksum;
					int reduced = (checksumCounter & ~0x3c | ~checksumCounter & 0x3c) % (checksumCounter | 0x3c);
					// Java uses only the low five bits of an int shift count, so >> 12014 shifts
					// by 14.
					offset = reduced >> 12014;
					if (reduced >> 5 != 0) {
						break settle;
					}
				} else {
					int checksumCounter = checksum;
					int bits = checksumCounter & 0x65;
					int either = (checksumCounter | 0x65) & ~bits | bits;
					int xor = bits ^ either;
					int sum = ((either & bits | xor) << 1) - xor;
					offset = sum % 128;
					if (sum % 2 != 0) {
						break settle;
					}
				}
				int bits = cursorCounter & 0x51;
				int sum = ((cursorCounter ^ 0x51 | bits) << 1) - ~-((cursorCounter | 0x51) & ~bits) - 1;
				position = sum % 128;
				parity = sum % 2;
			}
			// Only a null key, or a key none of whose prefixes matched a target, gets here.
			matchIndex = 0;
		}
		if (matchIndex != 0) {
			int cursorCounter = cursor;
			int stepped = ((cursorCounter | 0x31) << 1) - (cursorCounter ^ 0x31);
			position = stepped % 128;
			parity = stepped % 2;
			// result undoes the +1. (mask & m) + (mask | m) is mask + m, and ~sum + 2*sum is sum -
			// 1. For mask 10 and a hit at target 3, matchIndex 4 gives sum 14 and result 13, the
			// same value the whole-key mode reports.
			int offsetIndex = -(-matchIndex);
			int sum = (mask & offsetIndex) + (mask | offsetIndex);
			int inverted = ~sum;
			int doubled = -(-(sum << 1));
			int result = (inverted ^ doubled) + ((inverted & doubled) << 1);
			int xored = cursorCounter ^ 0x75;
			int twice = (cursorCounter & 0x75 | xored) << 1;
			int negXor = -xored;
			int total = (twice & negXor) + (negXor | twice);
			position = total % 128;
			finish: {
				if (total % 2 != 0) {
					int checksumCounter = checksum;
					int bits = checksumCounter & 0x7f;
					// bits can be as large as 127, but the shift uses only its low five bits.
					int shifted = ((checksumCounter | 0x7f) & ~bits) >>> bits;
					offset = (shifted & 0x1e80 | ~shifted & ~0x1e80) + ((shifted & ~0x1e80) << 1);
					if (shifted >> 3 != 0) {
						break finish;
					}
				} else {
					int checksumCounter = checksum;
					int bits = checksumCounter & 0x1f;
					int rest = (checksumCounter | 0x1f) & ~bits;
					int either = rest & bits | rest ^ bits;
					int common = bits & either;
					int sum2 = common + (either ^ bits | common);
					offset = sum2 % 128;
					if (sum2 % 2 != 0) {
						break finish;
					}
				}
				// Both exits from finish return result; they differ only in where they leave
				// position and cursor.
				int plus = cursorCounter + 14;
				int adjusted = ~plus + (plus << 1);
				position = adjusted % 128;
				parity = adjusted % 2;
				int tail = (cursorCounter & 0x4f) + (cursorCounter | 0x4f);
				position = tail % 128;
				parity = tail % 2;
				return result;
			}
			cursorCounter += 119;
			int posValue = cursorCounter % 128;
			position = posValue;
			parity = cursorCounter % 2;
			int rolled = (posValue & 9) + (posValue | 9);
			int cursorNext = cursor = rolled % 128;
			parity = rolled % 2;
			int last = cursorNext + 105;
			position = last % 128;
			parity = last % 2;
			return result;
		}
		// No target matched, or the key was null, so 0 is returned after one more counter update.
		int cursorCounter = cursor;
		int doubledOr = (cursorCounter | 0x41) << 1;
		int negXor = -(~cursorCounter & 0x41 | cursorCounter & ~0x41);
		int sum = (doubledOr ^ negXor) + ((negXor & doubledOr) << 1);
		position = sum % 128;
		parity = sum % 2;
		return 0;
	}

}
