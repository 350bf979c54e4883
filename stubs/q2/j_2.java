/*
 * Stand-in for an obfuscated internal of the Firebase transport runtime component, which
 * network/AppModule's unused library
 * methods name; not served here. Shape only: the members those methods use.
 */
package q2;

public final class j_2 {
    public Object n;
    public Object o;
    public Object p;
    public Object q;
    public Object r_3;
    public Object s;
    public Object t;
    public Object u;
    public Object v;
}
