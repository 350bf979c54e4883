package f7;

import android.content.DialogInterface;

import com.cymelia.epc.way2go.activity.cancel_and_replace_card.CancelAndReplaceCardDetailActivity;
import com.google.android.gms.internal.measurement.n3_2;

/**
 * Dialog buttons of the cancel-and-replace details, by kind: 0 OK after the request went through
 * (account screen), 1 yes to the confirmation (sends the request).
 */
public final class DialogCallback implements DialogInterface.OnClickListener {
    public final CancelAndReplaceCardDetailActivity activity;
    public final int kind;

    public DialogCallback(CancelAndReplaceCardDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            activity.setValidatingCard(false);
            activity.setFetchingAccount(false);
            activity.setSubmittingRequest(true);
            n3_2.k(activity);
        } else {
            activity.openTransactions();
        }
    }
}
