/*
 * Debounced click handler for the login screen. The action code fixed at construction picks which
 * LoginActivity method doClick calls, so one class serves several buttons.
 */
package app.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import com.cymelia.epc.way2go.activity.login.LoginActivity;

public final class LoginClickListener extends DebouncingOnClickListener {

    public final int action;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {

        // Each case returns right after its call, so exactly one activity method runs per click.
        switch (this.action) {
            case 0: {

                this.activity.forgotPasswordClick();
                return;
            }
            case 1: {

                this.activity.changeLanguage();
                return;
            }
            case 2: {

                this.activity.onLoginTapped();
                return;
            }
            case 3: {

                this.activity.checkBioMetric();
                return;
            }
            case 4: {

                this.activity.onRegistrationTap();
                return;
            }
            case 5: {

                this.activity.onGetCashTapped();
                return;
            }
            // Any code other than 0–5, negative ones included, lands here and starts the forgotten
            // user ID flow.
            default: {

                this.activity.onForgotUserIdClick();
                return;
            }
        }
    }
}
