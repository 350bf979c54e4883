/*
 * Stand-in for an obfuscated internal of the Firebase transport runtime component, which
 * network/AppModule's unused library
 * methods name; not served here. Shape only: the members those methods use.
 */
package l2;

import javax.inject.Provider;

public final class k_2 {
    public Provider n;
    public c.a_2 o;
    public Provider p;
    public m2.e_2 q;
    public Provider r;
    public Provider s;
}
