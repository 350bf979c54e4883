/*
 * Stand-in for an obfuscated internal of the Firebase transport runtime component, which
 * network/AppModule's unused library
 * methods name; not served here. Shape only: the members those methods use.
 */
package p2;

public final class f_2 {
    public final Object[] args;

    public f_2(Object first, Object second, Object third, Object fourth, int kind) {
        args = new Object[] {first, second, third, fourth, kind};
    }
}
