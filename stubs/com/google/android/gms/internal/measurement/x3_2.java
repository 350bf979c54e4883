/*
 * Stand-in for an obfuscated internal of Google Play services measurement (phenotype flag
 * overrides), which network/AppModule's unused library
 * methods name; not served here. Shape only: the members those methods use.
 */
package com.google.android.gms.internal.measurement;

public final class x3_2 extends w3_2 {
    private final Object value;

    public x3_2(Object value) {
        this.value = value;
    }

    public Object a() {
        return value;
    }

    public boolean b() {
        return true;
    }
}
