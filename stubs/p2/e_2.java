/*
 * Stand-in for an obfuscated internal of the Firebase transport runtime component, which
 * network/AppModule's unused library
 * methods name; not served here. Shape only: the members those methods use.
 */
package p2;

import javax.inject.Provider;

public final class e_2 implements Provider {
    public final Object[] args;

    public e_2(Object first, int kind) {
        args = new Object[] {first, kind};
    }

    public Object get() {
        return args;
    }
}
