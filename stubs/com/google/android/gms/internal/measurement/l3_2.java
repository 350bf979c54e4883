/*
 * Stand-in for an obfuscated internal of Google Play services measurement (phenotype flag
 * overrides), which network/AppModule's unused library
 * methods name; not served here. Shape only: the members those methods use.
 */
package com.google.android.gms.internal.measurement;

import androidx.collection.SimpleArrayMap;

public final class l3_2 {
    public final SimpleArrayMap overrides;

    public l3_2(SimpleArrayMap overrides) {
        this.overrides = overrides;
    }
}
