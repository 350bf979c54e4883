// Stand-in for the animation settings of an androidx Fragment (package-private in the library),
// named as app/ui2/CommonHelpers.loadFragmentAnimation uses them: d enter, e exit, f pop enter,
// g pop exit, h transition.
package androidx.fragment.app;

public final class o_2 {
    public int d;
    public int e;
    public int f;
    public int g;
    public int h;
}
