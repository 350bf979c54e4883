/*
 * Stand-in for an obfuscated internal of the Firebase transport runtime component, which
 * network/AppModule's unused library
 * methods name; not served here. Shape only: the members those methods use.
 */
package m2;

public final class e_2 {
    public final Object[] args;

    public e_2(Object first, Object second, Object third, int kind) {
        args = new Object[] {first, second, third, kind};
    }
}
