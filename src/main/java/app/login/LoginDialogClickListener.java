/*
 * Dialog button handler for LoginActivity. Kind 0 opens the phone dialer with the customer service
 * number, and any other kind marks the biometric token as expired in shared preferences.
 */
package app.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import app.ui2.AppConstants;
import com.cymelia.epc.way2go.activity.login.LoginActivity;

public final class LoginDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final LoginActivity activity;

    public LoginDialogClickListener(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0: {

                int defaultMode = LoginActivity.DEFAULT_MODE;
                // ACTION_DIAL only fills the number into the dialer; the user still places the
                // call, so no call permission is needed.
                activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + AppConstants.customerServiceNumber)));
                return;
            }
            default: {
                int defaultMode = LoginActivity.DEFAULT_MODE;
                Context context = activity;
                // Mode 0 is Context.MODE_PRIVATE. apply writes the flag to disk asynchronously,
                // but later reads in this process see it at once.
                SharedPreferences.Editor editorEdit = context.getSharedPreferences("EPC", 0).edit();
                String stringValue = AppConstants.customerServiceNumber;
                editorEdit.putBoolean("isBioTokenExpired", true);
                editorEdit.apply();
                return;
            }
        }
    }
}
