package com.e.a.d.d;

/** Loads the native library when the class is first used. */
public abstract class NativeLoader {
    /**
     * Public and mutable, so any class can change the values these steps start from.
     */
    public static int stateA;
    public static int stateB;

    static {
        stateB = 1;
        // Runs once per class loader on first use. The library is not shipped: a failed load is
        // left here, and each native query of the holders then fails on its own.
        try {
            System.loadLibrary("c1349b");
        } catch (UnsatisfiedLinkError e) {
            // not available in this build
        }
        int i = 0;
        // ~0 & 37 is 37, so i1 is 74 - 37 = 37.
        int i1 = (37 << 1) - (~0 & 37);
        int i2 = i1 % 128;
        stateB = i2;
        int i3 = i1 % 2;
        int i4 = 1 ^ 47;
        int i5 = 1 & 47;
        int i6 = ((i4 & i5) | (i4 ^ i5)) << 1;
        int i7 = 1 & (~47);
        int i8 = (~1) & 47;
        int i9 = -((i7 & i8) | (i7 ^ i8));
        int i10 = ((i6 ^ i9) | (i6 & i9)) << 1;
        int i11 = -(((~i6) & i9) | ((~i9) & i6));
        // The sum reduces to i6 + i9 = 94 - 46 = 48, which is even, so the else branch runs.
        if (((i10 & i11) + (i11 | i10)) % 2 != 0) {
            int i12 = i2 & 115;
            int i13 = ((i2 | 115) & (~i12)) + (i12 << 1);
            int i14 = i13 % 128;
            stateA = i14;
            int i15 = i13 % 2;
            int i16 = i14 ^ 51;
            int i17 = -(-((i14 & 51) << 1));
            int i18 = (i16 ^ i17) + ((i16 & i17) << 1);
            stateB = i18 % 128;
            if (i18 % 2 != 0) {
                i = 1;
            }
            int i19 = (i14 & (~39)) | ((~i14) & 39);
            int i20 = (i14 & 39) << 1;
            int i21 = ((i19 | i20) << 1) - (i20 ^ i19);
            stateB = i21 % 128;
            int i22 = i21 % 2;
        } else {
            // With i2 at 37 this sets stateA to 94 and i14 to 143; 143 is odd, so i stays 0.
            i2 += 57;
            int i12 = i2 % 128;
            stateA = i12;
            int i13 = i2 % 2;
            int i14 = (((i12 | 50) << 1) - (i12 ^ 50)) - 1;
            stateB = i14 % 128;
            if (i14 % 2 == 0) {
                i = 1;
            }
        }
        if (i != 0) {
            int i12 = stateB;
            int i13 = i12 & 119;
            int i14 = (((i12 ^ 119) | i13) << 1) - ((i12 | 119) & (~i13));
            stateA = i14 % 128;
            if (i14 % 2 != 0) {
                throw null;
            }
        } else {
            // 94 + 101 = 195 is odd, so initialization finishes without throwing.
            int i12 = stateA;
            int i13 = (i12 ^ 101) + ((i12 & 101) << 1);
            stateB = i13 % 128;
            if (i13 % 2 == 0) {
                throw null;
            }
        }
    }
}
