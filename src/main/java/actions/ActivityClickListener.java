/*
 * Passes each debounced tap on to the password change screen's own onClick with the tapped view,
 * so rapid repeat taps are dropped by the debouncing base before reaching it.
 */
package actions;

import android.view.View;

import com.cymelia.epc.way2go.activity.security.ChangeSecurityPasswordActivity;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The password change's save button (0) and done button (1): both submit.
 */
public final class ActivityClickListener extends DebouncingOnClickListener {
    public final ChangeSecurityPasswordActivity target;
    public final int index;

    public ActivityClickListener(ChangeSecurityPasswordActivity target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void doClick(View v) {
        target.onClick(v);
    }
}
