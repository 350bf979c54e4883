/*
 * Stand-in for an obfuscated internal of the Firebase transport runtime component, which
 * network/AppModule's unused library
 * methods name; not served here. Shape only: the members those methods use.
 */
package com.google.android.gms.internal.measurement;

import javax.inject.Provider;

public final class m3_2 implements Provider {
    public final Object[] args;

    public m3_2(Object context, int kind, Object factory) {
        args = new Object[] {context, kind, factory};
    }

    public Object get() {
        return args;
    }
}
