/*
 * Stand-in for an obfuscated internal of Google Play services measurement (phenotype flag
 * overrides), which network/AppModule's unused library
 * methods name; not served here. Shape only: the members those methods use.
 */
package com.google.android.gms.internal.measurement;

public interface y3_2 {
    Object a();
}
