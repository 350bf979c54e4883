/*
 * Sends a debounced toolbar tap on the reset personal-info screen either back or to done, chosen
 * by the kind fixed at construction.
 */
package actions;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.cymelia.epc.way2go.activity.recover.ResetPasswordPersonalInfoActivity;

/**
 * Toolbar buttons of the reset personal-info screen: 0 back, any other done.
 */
public final class ActionClickListener extends DebouncingOnClickListener {
    public final ResetPasswordPersonalInfoActivity target;
    public final int kind;

    public ActionClickListener(ResetPasswordPersonalInfoActivity target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void doClick(View view) {
        // Only 0 is tested, so 1 and any other value submit.
        if (this.kind == 0) {
            this.target.onBackPressed();
        } else {
            this.target.doneTapped();
        }
    }
}
