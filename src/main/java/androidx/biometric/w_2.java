package androidx.biometric;

import android.app.Activity;
import android.content.DialogInterface;

import com.cymelia.epc.way2go.activity.BaseActivity;

/**
 * The app's dialog button actions, chosen by mode: 2 closes the app (rooted device), 4 and 8 cancel
 * the biometric enrolment offer (login, security menu), 12 opens the transactions screen (transfers, as back
 * does on a drawer screen); the others (3 web page, 6 reset password, 9 sign-up credentials, 11 transaction
 * detail) close the screen that showed the dialog.
 */
public final class w_2 implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public w_2(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 2:
                ((Activity) this.target).finishAffinity();
                break;
            case 4:
            case 8:
                dialog.cancel();
                break;
            case 12:
                ((BaseActivity) this.target).openTransactions();
                break;
            default:
                ((Activity) this.target).finish();
        }
    }
}
