/*
 * Forwards each checked-state change of a compound button to LoginActivity.checkOptionChanged.
 */
package app.login;

import android.widget.CompoundButton;

import com.cymelia.epc.way2go.activity.login.LoginActivity;

public final class RememberCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final LoginActivity activity;

    public RememberCheckListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        // The isChecked value is not passed on, because the call takes no arguments.
        this.activity.checkOptionChanged();
    }
}
