/*
 * Stand-in for an obfuscated internal of the Firebase transport runtime component, which
 * network/AppModule's unused library
 * methods name; not served here. Shape only: the members those methods use.
 */
package t2;

public final class b_2 {
    public static final h6.e_2 a = new h6.e_2();
    public static final k4.e_2 b = new k4.e_2();
}
