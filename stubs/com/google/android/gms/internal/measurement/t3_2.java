/*
 * Stand-in for an obfuscated internal of Google Play services measurement (phenotype flag
 * overrides), which network/AppModule's unused library
 * methods name; not served here. Shape only: the members those methods use.
 */
package com.google.android.gms.internal.measurement;

public final class t3_2 {
    public static Object f;
}
