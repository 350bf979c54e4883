/*
 * Immutable wrapper around an int bit set, built through a nested Builder that ORs bits into a
 * running value and then snapshots it. Equality and hashing depend only on that int, and toString
 * renders it as hex. Builder instances come only from builder(), because the Builder constructor
 * is private.
 */
package com.welrorel.protection.model;

public final class Flags {
    // Counters driving the guard checks below
    private static int flagA;
    private static int flagB;
    /**
     * Set once in the private constructor, which only Builder.build calls here.
     */
    public final int value;

    private Flags(int value) {
        this.value = value;
    }

    public static Builder builder() {
        Builder builder = new Builder();
        int i = flagA;
        int i1 = (i & 0x14) + (i | 0x14) - 1;
        flagB = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return builder;
    }

    /**
     * <p>Builder that collects bit flags for a new {@link Flags} instance.</p>
     */
    public static final class Builder {
        private static int stateB;
        private static int stateA = 1;
        /**
         * Running bit set that starts at 0 and only ever gains bits through set.
         */
        private int value;

        private Builder() {}

        /**
         * <p>Builds a new {@link Flags} instance from the collected bits.</p>
         * @return the flags.
         */
        public final Flags build() {
            // Snapshots the current bits; the builder stays usable, and later set calls do not
            // change Flags instances already built.
            Flags flags = new Flags(this.value);
            int i = stateB + 5;
            stateA = i % 128;
            int i1 = i % 2;
            return flags;
        }

        /**
         * <p>Adds the given bits when {@code enabled} is true.</p>
         */
        public final Builder set(int flag, boolean enabled) {
            int counter = stateA;
            int i1 = (counter & 0x26) + (counter | 0x26) - 1;
            int i2 = i1 % 128;
            stateB = i2;
            if (i1 % 2 != 0) {
                throw null;
            }
            // When enabled is false the value is left as is, so set can add bits but never clear
            // them.
            if (enabled) {
                int i3 = this.value;
                int i4 = i3 ^ flag;
                int i5 = flag & i3;
                // The AND of an XOR and an AND is always 0, so this reduces to (value ^ flag) ^
                // (value & flag), which is value | flag. For value 0b0101 and flag 0b0011 the
                // result is 0b0111.
                this.value = i5 & i4 | i4 ^ i5;
                int i6 = ((i2 | 0x69) << 1) - ~-(i2 & ~0x69 | ~i2 & 0x69) - 1;
                stateA = i6 % 128;
                int i7 = i6 % 2;
            }
            int i3 = stateA + 99;
            stateB = i3 % 128;
            if (i3 % 2 != 0) {
                int i4 = 25 / 0;
            }
            return this;
        }
    }

    @Override
    public final boolean equals(Object object) {
        int i = flagA;
        boolean same = true;
        int i1 = ((i ^ 0x7d | i & 0x7d) << 1) - ~-(i & ~0x7d | ~i & 0x7d) - 1;
        int i2 = i1 % 128;
        flagB = i2;
        if (i1 % 2 == 0) {
            throw null;
        }
        if (this == object) {
            int i3 = (i2 & 0xd) - ~-(-(i2 | 0xd)) - 1;
            flagA = i3 % 128;
            return i3 % 2 != 0 ? false : same;
        }
        if (object != null) {
            i += 79;
            flagB = i % 128;
            int i3 = i % 2;
            Class<?> otherClass = object.getClass();
            // Only an object whose runtime class is exactly Flags can be equal, and the comparison
            // then rests on value alone.
            if (Flags.class == otherClass) {
                Flags other = (Flags) object;
                if (value == other.value) {
                    int i4 = flagA;
                    int i5 = i4 + 55;
                    flagB = i5 % 128;
                    int i6 = i5 % 2;
                    int i7 = i4 + 39;
                    flagB = i7 % 128;
                    if (i7 % 2 == 0) {
                        throw null;
                    }
                    return true;
                }
                int i4 = flagB;
                int i5 = (i4 & 0x25) + (i4 | 0x25);
                flagA = i5 % 128;
                if (i5 % 2 != 0) {
                    int i6 = 58 / 0;
                }
                return false;
            }
        }
        int i3 = flagA;
        int i4 = (i3 ^ 0x25 | i3 & 0x25) << 1;
        int i5 = -(~i3 & 0x25 | i3 & ~0x25);
        int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
        flagB = i6 % 128;
        if (i6 % 2 == 0) {
            int i7 = 67 / 0;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = flagB;
        int i1 = i & 0x21;
        int i2 = ((i | 0x21) & ~i1) + (i1 << 1);
        int i3 = i2 % 128;
        flagA = i3;
        int i4 = i2 % 2;
        // The hash is the raw bit set itself, so equal values give equal hashes, as the equals
        // contract requires.
        int i5 = value;
        int i6 = (i3 & ~0xd | ~i3 & 0xd) + ((i3 & 0xd) << 1);
        flagB = i6 % 128;
        if (i6 % 2 == 0) {
            int i7 = 19 / 0;
        }
        return i5;
    }

    @Override
    public final String toString() {
        int i = flagB;
        int i1 = i ^ 0xb;
        int i2 = (i & 0xb | i1) << 1;
        int i3 = -i1;
        int i4 = (i2 ^ i3) + ((i2 & i3) << 1);
        flagA = i4 % 128;
        int i5 = i4 % 2;
        // Integer.toHexString treats the int as unsigned and adds no prefix or padding: 7 gives
        // "7" and -1 gives "ffffffff".
        String hexString = Integer.toHexString(value);
        int i6 = flagB;
        int i7 = i6 & 0x1f;
        int i8 = i6 ^ 0x1f | i7;
        int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
        flagA = i9 % 128;
        int i10 = i9 % 2;
        return hexString;
    }

    static {
        flagB = 1;
    }
}
