/*
 * Holds a set of protection options as public mutable fields and gives them value semantics
 * through equals and hashCode. The twenty instance fields are filled by the full constructor or
 * left at defaults by the empty one. equals compares the fields one by one and stops at the first
 * difference, while hashCode folds nineteen of them, in declaration order, into a multiply-by-31
 * sum. Both methods also advance the two static counters, which every instance shares. Whether a
 * given call returns or throws therefore depends on all earlier calls to either method, on any
 * instance.
 */
package com.welrorel.protection.config;

import com.welrorel.protection.functional.Option;
import com.welrorel.protection.model.Item;
import com.welrorel.protection.setting.Setting;
import com.welrorel.protection.token.Token;

import java.util.Arrays;
import java.util.Locale;

public final class ProtectionConfig {
    // Shared counters stirred by equals and hashCode; some parity checks on them throw.
    private static int thumbState = 1;
    /**
     * Its starting 0 is never read, because equals and hashCode both assign trackState before
     * their first read of it.
     */
    private static int trackState = 0;
    /**
     * firstFlag through seventhFlag are each compared in equals and contribute 1 for true or 0 for
     * false to hashCode.
     */
    public boolean firstFlag;
    public boolean secondFlag;
    public boolean thirdFlag;
    public boolean fourthFlag;
    public boolean fifthFlag;
    public boolean sixthFlag;
    public boolean seventhFlag;
    /**
     * Read by neither equals nor hashCode, so two configs that differ only in this flag compare
     * equal and hash alike.
     */
    public boolean eighthFlag;
    /**
     * Compared and hashed through Option's own equals and hashCode, and dereferenced without a
     * null check in both methods.
     */
    public Option<Iterable<Item>> items;
    public Option<String> firstText;
    public int number;
    public Option<String> secondText;
    /**
     * Compared element by element with Arrays.equals and hashed with Arrays.hashCode, so distinct
     * arrays holding equal Tokens give equal configs; a null array matches only another null array
     * and hashes to 0.
     */
    public Token[] tokens;
    public Option<Integer> intOption;
    public Option<String> thirdText;
    public Option<Long> firstLongOption;
    public Option<Long> secondLongOption;
    public Option<String> fourthText;
    /**
     * Compared and hashed directly, so it must be non-null before equals or hashCode reaches it.
     */
    public Locale locale;
    public Option<Setting> settingOption;

    /**
     * Stores each argument as given; the tokens array is kept by reference, so later writes to the
     * caller's array change this config's equality and hash.
     */
    public ProtectionConfig(boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, boolean fifthFlag, boolean sixthFlag, boolean seventhFlag, boolean eighthFlag, Option<Iterable<Item>> items, Option<String> firstText, int number, Option<String> secondText, Token[] tokens, Option<Integer> intOption, Option<String> thirdText, Option<Long> firstLongOption, Option<Long> secondLongOption, Option<String> fourthText, Locale locale, Option<Setting> settingOption) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.fifthFlag = fifthFlag;
        this.sixthFlag = sixthFlag;
        this.seventhFlag = seventhFlag;
        this.eighthFlag = eighthFlag;
        this.items = items;
        this.firstText = firstText;
        this.number = number;
        this.secondText = secondText;
        this.tokens = tokens;
        this.intOption = intOption;
        this.thirdText = thirdText;
        this.firstLongOption = firstLongOption;
        this.secondLongOption = secondLongOption;
        this.fourthText = fourthText;
        this.locale = locale;
        this.settingOption = settingOption;
    }

    /**
     * Tests fields in the order flags one to seven, number, items, then the remaining reference
     * fields, returning at the first mismatch. Before returning, each branch advances the shared
     * counters, and some branches throw when a counter sum has a chosen parity.
     */
    @Override
    public final boolean equals(Object o) {
        int thumb = thumbState;
        // And plus or of two ints equals their sum, so this is thumb + 0x55; from the starting
        // thumbState of 1 it gives 86, which is stored in trackState.
        int next = (thumb & 0x55) + (thumb | 0x55);
        trackState = next % 128;
        int parity = next % 2;
        boolean result = true;
        // The identity check comes before the null and class checks. The step below works out to
        // thumb + 1, so on a fresh start trackState ends at 2.
        if (this == o) {
            int low = thumb & 1;
            int next2 = low - ~(thumb ^ 1 | low) - 1;
            trackState = next2 % 128;
            int parity2 = next2 % 2;
            return true;
        }
        // A null argument skips to the closing block, which returns false after one more counter
        // step.
        if (o != null) {
            // Works out to thumb + 103, which gives 104 from a fresh thumbState of 1.
            int next2 = ((thumb | 0x68) << 1) - (thumb ^ 0x68) - 1;
            trackState = next2 % 128;
            int parity2 = next2 % 2;
            Class type = o.getClass();
            // Requires the exact runtime class; because the class is final, this acts like an
            // instanceof test once null is excluded.
            if (ProtectionConfig.class == type) {
                ProtectionConfig other = (ProtectionConfig) o;
                if (firstFlag != other.firstFlag) {
                    int counter = trackState;
                    // This is counter + 31, stored in thumbState, and the step after it adds 83.
                    // From trackState 104: 135 % 128 = 7, then 7 + 83 = 90, which is even, so
                    // false is returned rather than a throw.
                    int sum = (counter & 0x1f) + (counter | 0x1f);
                    int reduced = sum % 128;
                    thumbState = reduced;
                    int sumParity = sum % 2;
                    int sum2 = ((reduced ^ 0x53 | reduced & 0x53) << 1) - (~reduced & 0x53 | reduced & ~0x53);
                    trackState = sum2 % 128;
                    if (sum2 % 2 != 0) {
                        // Throwing a null reference makes the JVM raise NullPointerException in
                        // its place.
                        throw null;
                    }
                    return false;
                }
                if (secondFlag != other.secondFlag) {
                    int counter = thumbState;
                    int sum = ((counter | 0xf) << 1) - (~counter & 0xf | counter & ~0xf);
                    int reduced = sum % 128;
                    trackState = reduced;
                    int sumParity = sum % 2;
                    int low = reduced & 0x27;
                    int sum2 = low + (reduced ^ 0x27 | low);
                    thumbState = sum2 % 128;
                    int sum2Parity = sum2 % 2;
                    return false;
                }
                if (thirdFlag != other.thirdFlag) {
                    int counter = thumbState;
                    int sum = (counter & ~0x1f | ~counter & 0x1f) - ~-(-((counter & 0x1f) << 1)) - 1;
                    trackState = sum % 128;
                    int sumParity = sum % 2;
                    int sum2 = ((counter | 0x1b) << 1) - (counter ^ 0x1b);
                    trackState = sum2 % 128;
                    int sum2Parity = sum2 % 2;
                    return false;
                }
                if (fourthFlag != other.fourthFlag) {
                    int counter = thumbState;
                    int sum = counter + 121;
                    trackState = sum % 128;
                    int sumParity = sum % 2;
                    int low = counter & 9;
                    // 2 * (counter | 9) - (counter ^ 9) is counter + 9, so a fourthFlag mismatch
                    // throws exactly when thumbState is even.
                    int sum2 = ((counter ^ 9 | low) << 1) - ((counter | 9) & ~low);
                    trackState = sum2 % 128;
                    if (sum2 % 2 != 0) {
                        throw null;
                    }
                    return false;
                }
                if (fifthFlag != other.fifthFlag) {
                    int counter = thumbState;
                    int sum = (counter & 0xf) + (counter | 0xf);
                    trackState = sum % 128;
                    return sum % 2 != 0;
                }
                if (sixthFlag != other.sixthFlag) {
                    int sum = thumbState + 43;
                    int reduced = trackState = sum % 128;
                    int sumParity = sum % 2;
                    int sum2 = reduced + 45;
                    thumbState = sum2 % 128;
                    int sum2Parity = sum2 % 2;
                    return false;
                }
                if (seventhFlag != other.seventhFlag) {
                    int counter = thumbState;
                    int low = counter & 0x21;
                    int sum = low - ~(counter ^ 0x21 | low) - 1;
                    trackState = sum % 128;
                    int sumParity = sum % 2;
                    // -2 - ~x is x - 1, which makes this thumbState + 125; a seventhFlag mismatch
                    // therefore throws when thumbState is even.
                    int sum2 = (-1 << 1) - ~(((counter | 0x7e) << 1) - (counter ^ 0x7e));
                    trackState = sum2 % 128;
                    if (sum2 % 2 != 0) {
                        throw null;
                    }
                    return false;
                }
                // number is tested before items, out of declaration order, which changes only
                // which branch advances the counters first.
                if (number != other.number) {
                    int counter = thumbState;
                    int sum = (counter & ~0x75 | ~counter & 0x75) - ~-(-((counter & 0x75) << 1)) - 1;
                    trackState = sum % 128;
                    int sumParity = sum % 2;
                    return false;
                }
                // With the no-argument constructor, items is null here, so matching flags and
                // numbers lead to a NullPointerException on this call.
                if (!items.equals(other.items)) {
                    int counter = thumbState;
                    int sum = (counter & 4) + (counter | 4) - 1;
                    int reduced = sum % 128;
                    trackState = reduced;
                    int sumParity = sum % 2;
                    int mixed = reduced | 0x79;
                    int shifted = mixed << 1;
                    int negated = -(~(reduced & 0x79) & mixed);
                    int sum2 = (shifted & negated) + (negated | shifted);
                    thumbState = sum2 % 128;
                    if (sum2 % 2 == 0) {
                        throw null;
                    }
                    return false;
                }
                // Tested positively, so every later comparison nests inside this branch; a
                // firstText mismatch goes to the closing block after it.
                if (firstText.equals(other.firstText)) {
                    if (!secondText.equals(other.secondText)) {
                        int counter = trackState;
                        int low = counter & 0x61;
                        int sum = low + (counter ^ 0x61 | low);
                        thumbState = sum % 128;
                        int sumParity = sum % 2;
                        int sum2 = counter + 61;
                        thumbState = sum2 % 128;
                        int sum2Parity = sum2 % 2;
                        return false;
                    }
                    if (!Arrays.equals(tokens, other.tokens)) {
                        int counter = trackState;
                        int low = counter & 9;
                        int shifted = (counter ^ 9 | low) << 1;
                        int negated = -((counter | 9) & ~low);
                        int sum = (shifted & negated) + (negated | shifted);
                        int reduced = sum % 128;
                        thumbState = reduced;
                        int sumParity = sum % 2;
                        int sum2 = ((reduced | 0x14) << 1) - (reduced ^ 0x14) - 1;
                        trackState = sum2 % 128;
                        if (sum2 % 2 != 0) {
                            throw null;
                        }
                        return false;
                    }
                    if (!intOption.equals(other.intOption)) {
                        int counter = thumbState;
                        int low = counter & 0x11;
                        int mixed = (counter | 0x11) & ~low;
                        int doubled = -(-(low << 1));
                        int sum = (mixed ^ doubled) + ((mixed & doubled) << 1);
                        trackState = sum % 128;
                        return sum % 2 == 0 ? false : result;
                    }
                    if (!thirdText.equals(other.thirdText)) {
                        int counter = trackState;
                        int shifted = counter + 32;
                        // ~x + 2x is x - 1, so sum is trackState + 31 and sum2 below is trackState
                        // + 125; a thirdText mismatch therefore throws when trackState is odd.
                        int sum = ~shifted + (shifted << 1);
                        thumbState = sum % 128;
                        int sumParity = sum % 2;
                        int shifted2 = counter + 126;
                        int sum2 = ~shifted2 + (shifted2 << 1);
                        thumbState = sum2 % 128;
                        if (sum2 % 2 == 0) {
                            throw null;
                        }
                        return false;
                    }
                    if (!firstLongOption.equals(other.firstLongOption)) {
                        int counter = thumbState;
                        int low = counter & 0x6d;
                        int mixed = -(-(counter | 0x6d));
                        // low plus mixed is counter + 109; the result goes to trackState and then
                        // gains 93, and the method throws when that total is even.
                        int sum = (low ^ mixed) + ((mixed & low) << 1);
                        int reduced = trackState = sum % 128;
                        int sumParity = sum % 2;
                        int sum2 = reduced + 93;
                        thumbState = sum2 % 128;
                        if (sum2 % 2 == 0) {
                            throw null;
                        }
                        return false;
                    }
                    if (!secondLongOption.equals(other.secondLongOption)) {
                        int counter = trackState;
                        int low = counter & 0x4d;
                        int mixed = counter ^ 0x4d | low;
                        int sum = (low & mixed) + (mixed | low);
                        thumbState = sum % 128;
                        return sum % 2 == 0;
                    }
                    if (!fourthText.equals(other.fourthText)) {
                        int sum = thumbState + 89;
                        int reduced = sum % 128;
                        trackState = reduced;
                        int sumParity = sum % 2;
                        int mixed = reduced ^ 0x69;
                        int sum2 = ((reduced & 0x69 | mixed) << 1) - mixed;
                        thumbState = sum2 % 128;
                        int sum2Parity = sum2 % 2;
                        return false;
                    }
                    // Only when every earlier field matches does settingOption decide the result,
                    // and this branch is the only one in the class that compares it.
                    if (locale.equals(other.locale)) {
                        boolean same = settingOption.equals(other.settingOption);
                        int counter = trackState;
                        int low = counter & 0x6f;
                        int mixed = counter ^ 0x6f | low;
                        // Works out to trackState + 111, so the division by zero below raises
                        // ArithmeticException exactly when trackState is odd, replacing the
                        // settingOption result.
                        int sum = (low & mixed) + (mixed | low);
                        thumbState = sum % 128;
                        if (sum % 2 == 0) {
                            int trap = 44 / 0;
                        }
                        return same;
                    }
                    // Reached on a locale mismatch; thumbState ends as trackState + 119 reduced by
                    // 128, and false is returned.
                    int counter = trackState;
                    int low = counter & 0x55;
                    int mixed = -(-(counter | 0x55));
                    int sum = (low & mixed) + (low | mixed);
                    thumbState = sum % 128;
                    int sumParity = sum % 2;
                    int sum2 = counter + 119;
                    thumbState = sum2 % 128;
                    int sum2Parity = sum2 % 2;
                    return false;
                }
                int counter = trackState;
                // Reached on a firstText mismatch; this is trackState + 57, and sum2 below reduces
                // to trackState + 9, so the division by zero fires when trackState is odd.
                int sum = (counter & 0x39) + (counter | 0x39);
                thumbState = sum % 128;
                int sumParity = sum % 2;
                int low = counter & 9;
                int shifted = (counter ^ 9 | low) << 1;
                int negated = -((counter | 9) & ~low);
                int sum2 = ((shifted | negated) << 1) - (negated ^ shifted);
                thumbState = sum2 % 128;
                if (sum2 % 2 == 0) {
                    int trap = 70 / 0;
                }
                return false;
            }
        }
        int counter = trackState;
        // Reached for null or a different class; 2 * (counter | 0x3f) - (counter ^ 0x3f) is
        // counter + 63, stored in thumbState before false is returned.
        int sum = ((counter ^ 0x3f | counter & 0x3f) << 1) - (~counter & 0x3f | counter & ~0x3f);
        thumbState = sum % 128;
        int sumParity = sum % 2;
        return false;
    }

    /**
     * Folds each hashed field as hash = (hash + term) * 31, with no multiply after the final
     * settingOption term. Each addition is spelled with xor, and, or and carry terms that reduce
     * to a plain sum.
     */
    @Override
    public final int hashCode() {
        int thumb = thumbState;
        int low = thumb & 0x67;
        int mixed = -(-(thumb ^ 0x67 | low));
        // low + mixed is thumb + 103; from a fresh thumbState of 1 this is 104, which is even, so
        // the first call passes. An odd sum throws NullPointerException before any field is read.
        int sum = ((low | mixed) << 1) - (low ^ mixed);
        int track = sum % 128;
        trackState = track;
        if (sum % 2 != 0) {
            throw null;
        }
        boolean firstSet = firstFlag;
        int seventhBit = 0;
        int firstBit;
        // Each flag branch differs only in how it advances the counters; the bit it yields is 1
        // for true and 0 for false.
        if (firstSet) {
            int step = (track ^ 0x25) + ((track & 0x25) << 1);
            thumbState = step % 128;
            int stepParity = step % 2;
            firstBit = 1;
        } else {
            int stepLow = thumb & 0x5b;
            int step = stepLow + (thumb ^ 0x5b | stepLow);
            trackState = step % 128;
            int stepParity = step % 2;
            firstBit = 0;
        }
        // Flags add 1 or 0, not Boolean.hashCode values, so this hash differs from one built with
        // Objects.hash.
        int hash = firstBit * 31;
        int secondBit;
        if (secondFlag) {
            int counter = trackState;
            int step = (counter ^ 0x1b) + ((counter & 0x1b) << 1);
            thumbState = step % 128;
            int stepParity = step % 2;
            secondBit = 1;
        } else {
            int counter = thumbState;
            int step = (counter & ~0x65 | ~counter & 0x65) - ~-(-((counter & 0x65) << 1)) - 1;
            trackState = step % 128;
            int stepParity = step % 2;
            secondBit = 0;
        }
        int secondAddend = -(-secondBit);
        int secondXor = hash ^ secondAddend;
        // 2 * (hash | s) - (hash ^ s) is hash + s. With firstFlag and secondFlag both true,
        // withSecond is (31 + 1) * 31 = 992.
        int secondCarry = (hash & secondAddend | secondXor) << 1;
        int secondNeg = -secondXor;
        int withSecond = ((secondCarry ^ secondNeg) + ((secondCarry & secondNeg) << 1)) * 31;
        int thirdBit;
        if (thirdFlag) {
            int counter = thumbState;
            int step = (counter & 0x40) + (counter | 0x40) - 1;
            int reduced = trackState = step % 128;
            int stepParity = step % 2;
            int step2 = reduced + 29;
            thumbState = step2 % 128;
            int step2Parity = step2 % 2;
            thirdBit = 1;
        } else {
            int step = thumbState + 109;
            trackState = step % 128;
            int stepParity = step % 2;
            thirdBit = 0;
        }
        int thirdAddend = -(-thirdBit);
        int thirdAnd = withSecond & thirdAddend;
        int thirdXor = (thirdAddend | withSecond) & ~thirdAnd;
        int thirdCarry = thirdAnd << 1;
        // Xor plus twice the and is the sum, so withThird is (withSecond + thirdBit) * 31.
        int withThird = ((thirdXor & thirdCarry) + (thirdXor | thirdCarry)) * 31;
        int fourthBit;
        if (!fourthFlag) {
            int counter = trackState;
            int stepLow = counter & 0x6f;
            int stepMixed = -(-(counter ^ 0x6f | stepLow));
            int step = (stepLow & stepMixed) + (stepMixed | stepLow);
            thumbState = step % 128;
            int stepParity = step % 2;
            fourthBit = 0;
        } else {
            int counter = thumbState;
            int step = counter + 51;
            trackState = step % 128;
            int stepParity = step % 2;
            int step2 = counter + 79;
            trackState = step2 % 128;
            int step2Parity = step2 % 2;
            fourthBit = 1;
        }
        int fourthAddend = -(-fourthBit);
        int fourthAnd = withThird & fourthAddend;
        // ~-x is x - 1, and the trailing -1 cancels it, so the bracket is 2 * (w | f) - (w ^ f),
        // that is withThird + fourthBit.
        int withFourth = (((withThird ^ fourthAddend | fourthAnd) << 1) - ~-((fourthAddend | withThird) & ~fourthAnd) - 1) * 31;
        int fifthBit;
        if (!fifthFlag) {
            int step = trackState + 5;
            thumbState = step % 128;
            int stepParity = step % 2;
            fifthBit = 0;
        } else {
            int counter = thumbState;
            int step = (counter & ~0x4d | ~counter & 0x4d) - ~-(-((counter & 0x4d) << 1)) - 1;
            int reduced = trackState = step % 128;
            int stepParity = step % 2;
            int step2 = (-1 << 1) - ~(reduced + 108);
            thumbState = step2 % 128;
            int step2Parity = step2 % 2;
            fifthBit = 1;
        }
        // -~x is x + 1, and the -1 on the next line cancels it, so withFifth stays (withFourth +
        // fifthBit) * 31.
        int fifthAddend = -~fifthBit;
        int withFifth = ((withFourth & fifthAddend) + (fifthAddend | withFourth) - 1) * 31;
        int sixthBit;
        if (sixthFlag) {
            int counter = thumbState;
            int shifted = (counter | 0x1f) << 1;
            int negated = -(counter ^ 0x1f);
            int step = ((shifted | negated) << 1) - (negated ^ shifted);
            int reduced = step % 128;
            trackState = reduced;
            int stepParity = step % 2;
            int step2 = (reduced ^ 0x17) + ((reduced & 0x17) << 1);
            thumbState = step2 % 128;
            int step2Parity = step2 % 2;
            sixthBit = 1;
        } else {
            int counter = thumbState;
            int step = (-1 << 1) - ~((counter ^ 0x1c) + ((counter & 0x1c) << 1));
            trackState = step % 128;
            int stepParity = step % 2;
            sixthBit = 0;
        }
        int sixthAddend = -(-sixthBit);
        int withSixth = ((withFifth & sixthAddend) + (sixthAddend | withFifth)) * 31;
        if (seventhFlag) {
            int counter = trackState;
            int stepXor = counter & ~0x11 | ~counter & 0x11;
            int stepCarry = -(-((counter & 0x11) << 1));
            int step = (stepXor ^ stepCarry) + ((stepCarry & stepXor) << 1);
            int reduced = step % 128;
            thumbState = reduced;
            int stepParity = step % 2;
            int stepLow = reduced & 0x59;
            int stepMixed = -(-(reduced ^ 0x59 | stepLow));
            int step2 = (stepLow ^ stepMixed) + ((stepMixed & stepLow) << 1);
            trackState = step2 % 128;
            int step2Parity = step2 % 2;
            seventhBit = 1;
        } else {
            int counter = trackState;
            int stepXor = counter ^ 0x59;
            int stepCarry = (counter & 0x59 | stepXor) << 1;
            int stepNeg = -stepXor;
            int step = (stepCarry & stepNeg) + (stepCarry | stepNeg);
            thumbState = step % 128;
            int stepParity = step % 2;
        }
        int seventhAddend = -(-seventhBit);
        // ~-(-h) is ~h, that is -h - 1, so subtracting it adds h + 1. The next line's ~w + 2w
        // takes the 1 back off, leaving ((withSixth + seventhBit) * 31 + items.hashCode()) * 31.
        int withItems = ((withSixth & seventhAddend) + (seventhAddend | withSixth)) * 31 - ~-(-items.hashCode());
        int withItemsScaled = (~withItems + (withItems << 1)) * 31;
        int firstTextHash = firstText.hashCode();
        int firstTextAnd = withItemsScaled & firstTextHash;
        int firstTextOr = withItemsScaled ^ firstTextHash | firstTextAnd;
        // firstTextOr reduces to the or of the two values, and and plus or is their sum, so this
        // is (withItemsScaled + firstText hash) * 31.
        int withFirstText = ((firstTextAnd & firstTextOr) + (firstTextOr | firstTextAnd)) * 31;
        int numberAddend = -(-number);
        int numberXor = ~numberAddend & withFirstText | ~withFirstText & numberAddend;
        int numberCarry = (numberAddend & withFirstText) << 1;
        // With x the xor and y the shifted carry, 2 * (x | y) - (x ^ y) is x + y, so this is
        // (withFirstText + number) * 31.
        int withNumber = (((numberXor | numberCarry) << 1) - (numberCarry ^ numberXor)) * 31;
        int secondTextHash = secondText.hashCode();
        int secondTextAnd = withNumber & secondTextHash;
        // -2 - ~x is x - 1, which cancels the +1 from - ~Arrays.hashCode(tokens), so this is
        // ((withNumber + secondText hash) * 31 + tokens hash) * 31.
        int withTokens = ((-1 << 1) - ~((((withNumber ^ secondTextHash | secondTextAnd) << 1)
                - ((secondTextHash | withNumber) & ~secondTextAnd)) * 31
                - ~Arrays.hashCode(tokens))) * 31;
        int intOptionHash = intOption.hashCode();
        int intOptionAnd = withTokens & intOptionHash;
        int withIntOption = (((withTokens | intOptionHash) & ~intOptionAnd) - ~(intOptionAnd << 1) - 1) * 31;
        int thirdTextHash = -(-thirdText.hashCode());
        int thirdTextAnd = withIntOption & thirdTextHash;
        int thirdTextXor = (withIntOption | thirdTextHash) & ~thirdTextAnd;
        int thirdTextCarry = thirdTextAnd << 1;
        // The xor and carry terms sum to withIntOption + thirdText hash, so this is
        // ((withIntOption + thirdText hash) * 31 + firstLongOption hash) * 31.
        int withFirstLong = (firstLongOption.hashCode() + ((thirdTextXor & thirdTextCarry) + (thirdTextXor | thirdTextCarry)) * 31) * 31;
        int withSecondLong = (secondLongOption.hashCode() + withFirstLong) * 31;
        int fourthTextHash = -(-fourthText.hashCode());
        int withFourthText = (((withSecondLong | fourthTextHash) << 1) - (fourthTextHash ^ withSecondLong)) * 31;
        int localeHash = locale.hashCode();
        int localeAnd = withFourthText & localeHash;
        // localeAnd plus the or of the two values is their sum, giving (withFourthText + locale
        // hash) * 31.
        int withLocale = (localeAnd + (localeHash ^ withFourthText | localeAnd)) * 31;
        int settingHash = -(-settingOption.hashCode());
        // The last term is added without a multiply, and int overflow wraps throughout, as it does
        // in Arrays.hashCode.
        int total = (withLocale ^ settingHash) + ((settingHash & withLocale) << 1);
        // trackState + 117 is even exactly when trackState is odd. In that case,
        // NullPointerException is thrown after the whole hash is computed, with thumbState already
        // updated.
        int finalStep = trackState + 117;
        thumbState = finalStep % 128;
        if (finalStep % 2 == 0) {
            throw null;
        }
        return total;
    }

    /**
     * Leaves every flag false, number 0 and every reference field null. equals and hashCode both
     * dereference those fields without checks, so they must be assigned before either method is
     * called.
     */
    public ProtectionConfig() {}
}
