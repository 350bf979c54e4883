/*
 * Sends a debounced tap on the security challenge toolbar to its screen; any index other than 0
 * counts as back, so only index 0 saves.
 */
package menu;

import android.view.View;

import com.cymelia.epc.way2go.activity.security.SecurityChallengeActivity;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The security challenge's toolbar taps, by index: 0 done, 1 back.
 */
public final class ActivityClickListener extends DebouncingOnClickListener {
    public final SecurityChallengeActivity target;
    public final int index;

    public ActivityClickListener(SecurityChallengeActivity target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void doClick(View v) {
        if (index == 0) {
            target.doneTapped();
        } else {
            target.onBackPressed();
        }
    }
}
