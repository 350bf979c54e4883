package actions;

import android.app.Activity;
import android.content.DialogInterface;

import com.cymelia.epc.way2go.activity.security.ChangeSecurityPasswordActivity;
import com.google.android.gms.internal.measurement.n3_2;

/**
 * The forced password change's dialog buttons, by kind: 0 "Yes" to leaving signs out (the next
 * protected request is the logout), 1 OK after the change returns RESULT_OK to the login screen.
 */
public final class ActivityActionListener implements DialogInterface.OnClickListener {
    public final ChangeSecurityPasswordActivity activity;
    public final int kind;

    public ActivityActionListener(ChangeSecurityPasswordActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            activity.signOutPending = true;
            n3_2.k(activity);
        } else {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
