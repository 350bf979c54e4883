/*
 * Text watcher that forwards each onTextChanged event, with its start, before and count arguments
 * unchanged, to LoginActivity. Kind 0 goes to the login field handler, and any other kind goes to
 * the password handler.
 */
package app.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.cymelia.epc.way2go.activity.login.LoginActivity;

public final class LoginTextWatcher implements TextWatcher {

    public final int kind;
    public final LoginActivity activity;

    public LoginTextWatcher(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * The after and before callbacks do nothing; only onTextChanged reaches the activity.
     */
    @Override
    public final void afterTextChanged(Editable editable){}
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        int kind = this.kind;
        LoginActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.loginTextChanged(charSequence, start, before, count);
                return;
            default:
                activity.passwordTextChanged(charSequence, start, before, count);
        }
    }
}
