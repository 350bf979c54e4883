/*
 * Stand-in for an obfuscated internal of the Firebase transport runtime component, which
 * network/AppModule's unused library
 * methods name; not served here. Shape only: the members those methods use.
 */
package l2;

import javax.inject.Provider;

public final class r_2 implements Provider {
    public final Object[] args;

    public r_2(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        args = new Object[] {first, second, third, fourth, fifth, kind};
    }

    public Object get() {
        return args;
    }
}
