// Stand-in for the androidx Fragment library's animation-or-animator holder (package-private in
// the library), returned by app/ui2/CommonHelpers.loadFragmentAnimation.
package androidx.fragment.app;

import android.animation.Animator;
import android.view.animation.Animation;

public final class w_2 {
    public final Animation animation;
    public final Animator animator;

    public w_2(Animation animation) {
        this.animation = animation;
        this.animator = null;
    }

    public w_2(Animator animator) {
        this.animation = null;
        this.animator = animator;
    }
}
