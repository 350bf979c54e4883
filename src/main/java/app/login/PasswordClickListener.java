/*
 * Debounced click handler for LoginPasswordActivity whose action code picks one of four activity
 * methods: 0 done, 1 back, 2 privacy link, and any other value the forgot button.
 */
package app.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import com.cymelia.epc.way2go.activity.login.LoginPasswordActivity;

public final class PasswordClickListener extends DebouncingOnClickListener {

    public final int action;
    public final LoginPasswordActivity activity;

    public PasswordClickListener(LoginPasswordActivity activity, int kind) {
        this.action = kind;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {

        switch (this.action) {
            case 0: {

                this.activity.doneTapped();
                return;
            }
            case 1: {

                this.activity.onBackPressed();
                return;
            }
            case 2: {

                this.activity.privacyLinkTapped();
                return;
            }
            // No return follows because this is the last branch. Any unmatched code, negatives
            // included, ends up here.
            default: {

                this.activity.onForgotBtnClick();
            }
        }
    }
}
