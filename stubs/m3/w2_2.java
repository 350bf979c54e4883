/*
 * Stand-in for an obfuscated internal of Google Play services measurement (logger), which
 * network/AppModule's unused library
 * methods name; not served here. Shape only: the members those methods use.
 */
package m3;

public final class w2_2 {
}
