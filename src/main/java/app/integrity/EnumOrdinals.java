/*
 * Fills two lookup tables that map ModeKind and StateKind ordinals to small case numbers (1, 2, 3)
 * for switch statements, and advances the shared counters stepCount and stepState as each entry is
 * set. Each entry is set in its own try block. If a constant is absent at run time,
 * NoSuchFieldError is raised and swallowed, and that slot keeps 0, which no numbered case matches.
 * Each counter value is reduced modulo 128 when it is stored.
 */
package app.integrity;

// Case numbers for switches over ModeKind and StateKind, mixed with counter arithmetic.
public abstract class EnumOrdinals {
    /**
     * Sized to ModeKind.values().length so every ordinal is a valid index; only FIRST receives a
     * nonzero case number.
     */
    public static final int[] $SwitchMap$app$integrity$ModeKind;
    public static int stepCount;
    public static final int[] $SwitchMap$app$integrity$StateKind;
    public static int stepState;

    static {
        stepState = 1;
        $SwitchMap$app$integrity$ModeKind = new int[ModeKind.values().length];
        try {
            $SwitchMap$app$integrity$ModeKind[ModeKind.FIRST.ordinal()] = 1;
            // Replaced in the StateKind block below whenever StateKind.FIRST resolves.
            stepCount = 102;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$integrity$StateKind = new int[StateKind.values().length];
        try {
            $SwitchMap$app$integrity$StateKind[StateKind.FIRST.ordinal()] = 1;
            int state = stepState;
            // (a ^ b) + ((a & b) << 1) equals a + b, so this is state + 0x52 - 1; with every
            // constant resolving and stepState 1, it gives 1 + 82 - 1 = 82.
            int sum = (state ^ 0x52) + ((state & 0x52) << 1) - 1;
            stepCount = sum % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$integrity$StateKind[StateKind.SECOND.ordinal()] = 2;
            // -2 - ~v equals v - 1, so this is stepCount + 63; from 82 it gives 145, and 145 % 128
            // = 17.
            int sum = -2 - ~(stepCount + 64);
            int state = sum % 128;
            stepState = state;
            sum = ((state | 0x14) << 1) - (state ^ 0x14);
            // ~sum + (sum << 1) equals sum - 1; the line above gives 17 + 20 = 37, so stepCount
            // becomes 36, which is even and selects the else branch.
            sum = ~sum + (sum << 1);
            stepCount = sum % 128;
            if (sum % 2 != 0) {
                sum = (state & ~7 | ~state & 7) - ~-(-((state & 7) << 1)) - 1;
                int count = sum % 128;
                stepCount = count;
                int x = count & ~0x3f | ~count & 0x3f;
                int y = (count & 0x3f) << 1;
                sum = (x & y) + (x | y);
                stepState = sum % 128;
            } else {
                int x = state & 0x67;
                int y = -(-(state | 0x67));
                // x + y here equals state + 0x67, so state 17 gives 120.
                sum = (x ^ y) + ((x & y) << 1);
                stepCount = sum % 128;
            }
            int count = stepCount;
            // Reduces to count + 25, so 120 gives stepState 17.
            sum = ((count ^ 0x19 | count & 0x19) << 1) - ~-(~count & 0x19 | count & ~0x19) - 1;
            stepState = sum % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$integrity$StateKind[StateKind.THIRD.ordinal()] = 3;
            int count = stepCount;
            int sum = ((count | 0x43) << 1) - (count ^ 0x43);
            stepState = sum % 128;
            // With stepCount 120 this is 137, which is odd, so the condition's first operand is
            // false and the else branch runs.
            sum = count + 17;
            int state = sum % 128;
            stepState = state;
            // Both the condition and the last branch may divide by zero.
            if (sum % 2 == 0 && 127 / 0 % 5 != 0) {
                int x = state & 0x1d;
                int y = ~x & (state | 0x1d);
                int z = -(-(x << 1));
                sum = (y ^ z) + ((z & y) << 1);
                int current = sum % 128;
                stepCount = current;
                sum = (current & 0x76) + (current | 0x76);
                sum = ~sum + (sum << 1);
                current = sum % 128;
                stepState = current;
                x = current ^ 0x3f;
                y = (0x3f & current | x) << 1;
                z = -x;
                sum = (y & z) + (y | z);
                stepCount = sum % 128;
            } else {
                int x = (count ^ 0x11 | count & 0x11) << 1;
                int y = -(~count & 0x11 | count & ~0x11);
                // x + y is count + 17, giving 137 % 128 = 9 from 120.
                sum = (x & y) + (x | y);
                int current = sum % 128;
                stepState = current;
                x = current & 0x5b;
                y = current ^ 0x5b | x;
                sum = (x & y) + (x | y);
                stepCount = sum % 128;
                sum = current + 85;
                current = sum % 128;
                stepCount = current;
                x = current & 5;
                y = (current ^ 5 | x) << 1;
                int z = -(~x & (current | 5));
                sum = (y & z) + (y | z);
                // These steps reduce to current + 5; following the values above, stepCount becomes
                // 94 and stepState 94 + 5 = 99, which is odd, so the inner test is not taken.
                stepState = sum % 128;
                if (sum % 2 == 0) {
                    int fault = 53 / 0;
                }
            }
        } catch (NoSuchFieldError e) {
        }
    }
}
