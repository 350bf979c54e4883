/*
 * Stand-in for an obfuscated internal of Google Play services measurement (phenotype flag
 * overrides), which network/AppModule's unused library
 * methods name; not served here. Shape only: the members those methods use.
 */
package com.google.android.gms.internal.measurement;

public final class v3_2 extends w3_2 {
    public static final w3_2 n = new v3_2();

    public Object a() {
        throw new IllegalStateException();
    }

    public boolean b() {
        return false;
    }
}
