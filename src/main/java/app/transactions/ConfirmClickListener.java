package app.transactions;

import android.content.DialogInterface;

import com.google.android.gms.internal.measurement.n3_2;
import com.cymelia.epc.way2go.activity.transactions.TransactionsActivity;


/**
 * Button action of the card lock confirmation dialog opened by
 * {@link TransactionHistoryAdapter}'s lock handling.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 is passed for the yes button and 1 for no; any value other than 0 cancels.
     */
    public final int buttonIndex;
    public final TransactionHistoryAdapter owner;

    public ConfirmClickListener(TransactionHistoryAdapter owner, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (buttonIndex) {
            case 0:
                // The guard checked ValidationListener, which TransactionsActivity is not, so
                // "Yes" did nothing: it checks the type it casts to.
                if (owner.context instanceof TransactionsActivity) {
                    var activity2 = (TransactionsActivity)(Object)owner.context;
                    // Clears the other pending request flags so that only the lock/unlock request
                    // is marked before validation is reset.
                    activity2.monthSelected = false;
                    activity2.recentSelected = false;
                    activity2.noticePreferenceRequested = false;
                    activity2.enableTouchIdPending = false;
                    activity2.lockUnlockPending = true;
                    activity2.lifecycleHelper.showProgress();
                    n3_2.k(activity2);
                }

                break;
            default:
                owner.settings.dismissDialogs();
        }
    }
}
