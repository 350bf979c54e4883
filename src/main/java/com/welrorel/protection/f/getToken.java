/*
 * Checked exception handed out as one shared, preallocated instance. The static initializer and
 * ErrorHandler only advance static counters before the same object is returned.
 */
package com.welrorel.protection.f;

public final class getToken extends Exception {
    // Branch-state counters; they only feed the opaque predicates below.
    private static int BuildConfig = 1;
    private static final getToken Protection = new getToken();
    private static int protection;

    static {
        int i = BuildConfig + 21;
        protection = i % 128;
        int i1 = i % 2;
    }

    public static getToken ErrorHandler() {
        int protection = getToken.protection;
        int i = protection ^ 0xb;
        int i1 = (protection & 0xb) << 1;
        int i2 = ((i | i1) << 1) - (i ^ i1);
        BuildConfig = i2 % 128;
        int i3 = i2 % 2;
        getToken token = Protection;
        // Reduces to protection plus 0x3f. After the static block protection is 22 (1 + 21), so
        // the first call gets 85, which is odd, and returns the token.
        int i4 = (protection & ~0x3f | ~protection & 0x3f) + ((protection & 0x3f) << 1);
        BuildConfig = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return token;
    }
}
