/*
 * Value type grouping a Checks bundle, an optional Target and a Policy, with equality and hashing
 * defined over those three fields. Equals compares the fields in declaration order and stops at
 * the first mismatch. HashCode folds the same fields with the multiply-by-31 scheme, so objects
 * that compare equal hash alike. Both call methods on this object's fields, so the fields must be
 * set first; the no-argument constructor leaves them null.
 */
package com.welrorel.protection.model;

public final class Configuration {
    // Counters driving the guard checks below
    private static int flagA;
    private static int flagB = 1;
    public Checks first;
    public com.welrorel.protection.functional.Option<com.welrorel.protection.core.Target> second;
    /**
     * Unlike the other two fields, the policy is private, and in this class it is read only by
     * equals and hashCode.
     */
    private Policy third;

    public Configuration(Checks first, com.welrorel.protection.functional.Option<com.welrorel.protection.core.Target> second, Policy third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object other) {
        int counter = flagB;
        int i = ((counter | 0x59) << 1) - (counter ^ 0x59);
        int i1 = i % 128;
        flagA = i1;
        if (i % 2 != 0) {
            throw null;
        }
        if (this == other) {
            int i2 = i1 & ~0x53 | ~i1 & 0x53;
            int i3 = (i1 & 0x53) << 1;
            int i4 = (i2 & i3) + (i2 | i3);
            flagB = i4 % 128;
            int i5 = i4 % 2;
            return true;
        }
        if (other != null) {
            int i2 = (counter ^ 0xd | counter & 0xd) << 1;
            int i3 = -(~counter & 0xd | counter & ~0xd);
            int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
            flagA = i4 % 128;
            int i5 = i4 % 2;
            Class<?> otherClass = other.getClass();
            // Requires the exact Configuration class, so an object of any other type compares
            // unequal.
            if (Configuration.class == otherClass) {
                Configuration configuration = (Configuration) other;
                if (!this.first.equals(configuration.first)) {
                    int i6 = flagA;
                    int i7 = i6 & 3;
                    int i8 = i7 + (i6 ^ 3 | i7);
                    int i9 = flagB = i8 % 128;
                    int i10 = i8 % 2;
                    int i11 = i9 + 81;
                    flagA = i11 % 128;
                    int i12 = i11 % 2;
                    return false;
                }
                if (!this.second.equals(configuration.second)) {
                    int counter1 = flagB;
                    int i6 = counter1 | 0x79;
                    int i7 = (i6 << 1) - (~(counter1 & 0x79) & i6);
                    int i8 = flagA = i7 % 128;
                    int i9 = i7 % 2;
                    int i10 = i8 + 71;
                    flagB = i10 % 128;
                    if (i10 % 2 == 0) {
                        throw null;
                    }
                    return false;
                }
                // Reached only when first and second already match, so the policy comparison alone
                // decides the result.
                boolean res = this.third.equals(configuration.third);
                int counter1 = flagB;
                int i6 = counter1 & 0x6d;
                int i7 = counter1 ^ 0x6d | i6;
                int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
                flagA = i8 % 128;
                if (i8 % 2 != 0) {
                    throw null;
                }
                return res;
            }
        }
        int counter1 = flagB;
        int i2 = (counter1 ^ 0x30) + ((counter1 & 0x30) << 1) - 1;
        flagA = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = flagB + 49;
        flagA = i % 128;
        int i1 = i % 2;
        // Computes 31 * (31 * h(first) + h(second)) + h(third); for field hashes 1, 2 and 3 that
        // is 31 * 33 + 3 = 1026.
        int i2 = this.first.hashCode() * 31;
        // -~-(-x) evaluates to x + 1, and the trailing - 1 on the next line removes that extra 1
        // again.
        int i3 = -~-(-this.second.hashCode());
        int i4 = (((i2 | i3) << 1) - (i2 ^ i3) - 1) * 31;
        int i5 = -(-this.third.hashCode());
        int i6 = i4 & i5;
        int i7 = i5 ^ i4 | i6;
        // XOR plus twice the AND is plain addition, so i8 is i4 + i5; the counters read afterward
        // do not enter the returned value.
        int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
        int counter = flagB;
        int i9 = counter & 0x73;
        int i10 = i9 - ~(counter ^ 0x73 | i9) - 1;
        flagA = i10 % 128;
        if (i10 % 2 != 0) {
            int i11 = 66 / 0;
        }
        return i8;
    }

    public Configuration() {}
}
