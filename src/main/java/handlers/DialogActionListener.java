package handlers;

import android.content.DialogInterface;
import android.content.Intent;

import com.cymelia.epc.way2go.activity.BaseActivity;
import com.cymelia.epc.way2go.activity.login.LoginActivity;

/**
 * OK of a recovery error dialog: kind 1 starts over from login; the others (2 back to the step
 * before, 3 a screen opened without its data) close the screen.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final int kind;

    public DialogActionListener(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.kind == 1) {
            this.activity.navigator.startActivityWithFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP, LoginActivity.class);
        } else {
            this.activity.finish();
        }
    }
}
