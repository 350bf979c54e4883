package clickable;

import android.content.DialogInterface;

import com.cymelia.epc.way2go.activity.cancel_and_replace_card.CancelCardActivity;
import com.google.android.gms.internal.measurement.n3_2;

/**
 * Dialog buttons of the cancel card screen, by kind: 0 OK after the card was cancelled (account
 * screen), 1 yes to the confirmation (sends the cancel request).
 */
public final class CancelCardDialogListener implements DialogInterface.OnClickListener {
    public final CancelCardActivity activity;
    public final int kind;

    public CancelCardDialogListener(CancelCardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            n3_2.k(activity);
        } else {
            activity.openTransactions();
        }
    }
}
