/*
 * Dialog button handler for LoginPasswordActivity that sends the user back toward LoginActivity in
 * one of three ways, chosen by kind. Kinds 0 and 1 behave the same, kind 2 also opens the dialer,
 * and other kinds start the login screen with FLAG_ACTIVITY_CLEAR_TOP.
 */
package app.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.ui2.AppConstants;
import com.cymelia.epc.way2go.activity.login.LoginActivity;
import com.cymelia.epc.way2go.activity.login.LoginPasswordActivity;

public final class PasswordDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final LoginPasswordActivity activity;

    public PasswordDialogClickListener(LoginPasswordActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        switch (this.kind) {
            case 0: {

                int unsetFlag = LoginPasswordActivity.UNSET_FLAG;
                LoginPasswordActivity activity = this.activity;
                // Finishing after starting LoginActivity removes this screen from the back stack,
                // so Back does not return to it.
                activity.navigator.startActivityFor(LoginActivity.class);
                activity.finish();
                return;
            }
            case 1: {

                int unsetFlag = LoginPasswordActivity.UNSET_FLAG;
                LoginPasswordActivity activity = this.activity;
                activity.navigator.startActivityFor(LoginActivity.class);
                activity.finish();
                return;
            }
            case 2: {

                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + AppConstants.customerServiceNumber));
                Intent loginIntent = new Intent(this.activity, LoginActivity.class);
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                LoginPasswordActivity activity = this.activity;
                // startActivities stacks the intents in array order, so the dialer shows on top
                // and leaving it returns to the login screen. CLEAR_TOP drops any activities above
                // an existing LoginActivity in the task.
                activity.startActivities(new Intent[]{loginIntent, intent});
                return;
            }
            default: {

                int unsetFlag = LoginPasswordActivity.UNSET_FLAG;
                LoginPasswordActivity activity = this.activity;
                // Unlike kinds 0 and 1, this branch does not call finish on the activity.
                activity.navigator.startActivityWithFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP, LoginActivity.class);
            }
        }
    }
}
