/*
 * Extends ButterKnife's DebouncingOnClickListener, so rapid repeat taps run doClick once, then
 * routes to the question screen by the kind set at construction.
 */
package handlers;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.cymelia.epc.way2go.activity.recover.RecoverUserIdQuestionActivity;

/**
 * Toolbar buttons of the recover-user-id question screen: 0 done, any other back.
 */
public final class ActivityClickListener extends DebouncingOnClickListener {
    public final RecoverUserIdQuestionActivity target;
    public final int kind;

    public ActivityClickListener(RecoverUserIdQuestionActivity target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void doClick(View view) {
        // Only kind 0 reaches doneTapped; 1 or any other number goes back.
        if (this.kind == 0) {
            this.target.doneTapped();
        } else {
            this.target.onBackPressed();
        }
    }
}
