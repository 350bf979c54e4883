// Stand-in for the androidx Fragment members that app/ui2/CommonHelpers.loadFragmentAnimation
// reads (package-private in the library): U animation settings, Q container, M set animations.
package androidx.fragment.app;

import android.view.ViewGroup;

public class p_2 {
    public o_2 U;
    public ViewGroup Q;

    public void M(int enter, int exit, int popEnter, int popExit) {
        if (U == null && enter == 0 && exit == 0 && popEnter == 0 && popExit == 0) {
            return;
        }
        if (U == null) {
            U = new o_2();
        }
        U.d = enter;
        U.e = exit;
        U.f = popEnter;
        U.g = popExit;
    }
}
