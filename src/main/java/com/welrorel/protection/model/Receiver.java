/*
 * Holds two values in public final fields, and pairs are built only through the static factory of,
 * since the constructor is private. equals and hashCode are both computed from the two values. The
 * static counters state and guard are shared by all instances and are rewritten modulo 128 by of,
 * equals and hashCode.
 */
package com.welrorel.protection.model;

/** Immutable pair of two values. */
public final class Receiver<U, V> {
    private static int state;
    private static int guard = 1;
    /**
     * Neither field is null-checked, yet equals and hashCode call methods on both, so a pair
     * holding null there throws NullPointerException from those methods.
     */
    public final U first;
    public final V second;

    private Receiver(U u, V v) {
        this.first = u;
        this.second = v;
    }

    public static <U, V> Receiver<U, V> of(U u, V v) {
        Receiver<U, V> pair = new Receiver<>(u, v);
        int i = state;
        int i2 = (i | 105) << 1;
        int i3 = i2 - (i ^ 105);
        guard = i3 % 128;
        int i4 = i3 % 2;
        return pair;
    }

    @Override
    public final boolean equals(Object obj) {
        int i = guard;
        int i2 = i + 63;
        state = i2 % 128;
        int i3 = i2 % 2;
        if (this == obj) {
            int i4 = (i2 + 31) % 128;
            guard = i4;
            boolean z = i4 % 2 != 0;
            int i5 = ((i4 ^ 125) | (i4 & 125)) << 1;
            int i6 = -(((~i4) & 125) | (i4 & (~125)));
            int i7 = (i5 & i6) + (i6 | i5);
            state = i7 % 128;
            int i8 = i7 % 2;
            return z;
        }
        if (obj != null) {
            int i11 = (i2 | 78) << 1;
            int i12 = -((i2 ^ 78) + 1);
            int i13 = (i12 & i11) + (i12 | i11);
            guard = i13 % 128;
            int i14 = i13 % 2;
            // The check is an exact class match, and generic arguments are erased at runtime, so
            // two pairs with different declared type arguments can still compare equal when their
            // values match.
            if (Receiver.class == obj.getClass()) {
                Receiver pair = (Receiver) obj;
                // The comparison uses first's own equals, so it follows the runtime type of first,
                // and a mismatch returns false without ever reading second.
                if (!this.first.equals(pair.first)) {
                    int i15 = state;
                    int i16 = ((i15 & 122) + (i15 | 122)) - 1;
                    int i17 = i16 % 128;
                    guard = i17;
                    int i18 = i16 % 2;
                    int i19 = ((i17 ^ 95) | (i17 & 95)) << 1;
                    int i20 = -(((~i17) & 95) | (i17 & (~95)));
                    int i21 = ((i19 | i20) << 1) - (i20 ^ i19);
                    state = i21 % 128;
                    if (i21 % 2 != 0) {
                        int i27 = 11 / 0;
                    }
                    return false;
                }
                boolean equals = this.second.equals(pair.second);
                int i28 = guard;
                int i29 = ((i28 & 100) + (i28 | 100)) - 1;
                state = i29 % 128;
                int i30 = i29 % 2;
                return equals;
            }
        }
        int i31 = guard;
        int i32 = (i31 & 89) + (i31 | 89);
        state = i32 % 128;
        if (i32 % 2 == 0) {
            return false;
        }
        throw null;
    }

    @Override
    public final int hashCode() {
        int i = guard;
        int i2 = i & 37;
        int i3 = i2 << 1;
        int i4 = i | 37;
        int i5 = (i2 ^ i4) + i3;
        state = i5 % 128;
        int i6 = i5 % 2;
        int hashCode = this.first.hashCode() * 31;
        int hashCode2 = -(-this.second.hashCode());
        int i7 = hashCode & hashCode2;
        // The bit expression reduces to hashCode + hashCode2, so the result is 31 *
        // first.hashCode() + second.hashCode() with int overflow wrapping; for example, hashes 2
        // and 5 give 62 + 5 = 67.
        int i8 = (((hashCode | hashCode2) & (~i7)) - (~(i7 << 1))) - 1;
        int i9 = state + 107;
        guard = i9 % 128;
        if (i9 % 2 == 0) {
            throw null;
        }
        return i8;
    }
}
