/*
 * Stand-in for an obfuscated internal of androidx.core FingerprintManagerCompat, which
 * network/AppModule's unused library
 * methods name; not served here. Shape only: the members those methods use.
 */
package g0;

public final class c_2 {
}
