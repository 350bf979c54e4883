package dialogs;

import android.content.DialogInterface;
import android.content.Intent;

import com.cymelia.epc.way2go.activity.add_mobile_number.AddMobileNumberActivity;
import com.cymelia.epc.way2go.activity.transactions.TransactionsActivity;
import com.google.android.gms.internal.measurement.n3_2;

/**
 * Buttons of the home screen's startup prompts, by kind: 0 biometric opt-in yes (enables
 * biometric login), 1 biometric opt-in no, 2 e-sign opt-in yes (shows the consent page), 3 add
 * mobile number (opens that screen for result 1).
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final TransactionsActivity activity;
    public final int kind;

    public DialogClickListener(TransactionsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TransactionsActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.monthSelected = false;
                activity.recentSelected = false;
                activity.noticePreferenceRequested = false;
                activity.enableTouchIdPending = true;
                activity.lifecycleHelper.showProgress();
                n3_2.k(activity);
                break;
            case 2:
                activity.webConsentHelper.showConsentDialog();
                break;
            case 3:
                activity.startActivityForResult(new Intent(activity, AddMobileNumberActivity.class), 1);
                break;
            default:
                dialog.dismiss();
        }
    }
}
