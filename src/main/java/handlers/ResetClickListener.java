/*
 * Uses ButterKnife's DebouncingOnClickListener, so rapid repeat taps run doClick once; each
 * instance forwards to the new-password screen by the kind given at construction.
 */
package handlers;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.cymelia.epc.way2go.activity.recover.ResetPasswordConfirmActivity;

/**
 * Toolbar buttons of the new-password screen: 0 back, any other done.
 */
public final class ResetClickListener extends DebouncingOnClickListener {
    public final ResetPasswordConfirmActivity target;
    public final int kind;

    public ResetClickListener(ResetPasswordConfirmActivity target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void doClick(View view) {
        // Only kind 0 goes back; an instance built with any other kind serves the done button.
        if (this.kind == 0) {
            this.target.onBackPressed();
        } else {
            this.target.doneTapped();
        }
    }
}
