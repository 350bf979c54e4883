/*
 * Stand-in for an obfuscated internal of the Firebase transport runtime component, which
 * network/AppModule's unused library
 * methods name; not served here. Shape only: the members those methods use.
 */
package k4;

public final class e_2 {
}
