package dialog;

import android.content.DialogInterface;

import com.cymelia.epc.way2go.activity.lock_unlock_card.CardLockUnlockActivity;
import com.google.android.gms.internal.measurement.n3_2;

/**
 * Buttons of the lock/unlock confirmation, by kind: 0 yes sends the lock or unlock request, 1 no
 * closes the dialog.
 */
public final class CardLockDialogListener implements DialogInterface.OnClickListener {
    public final CardLockUnlockActivity activity;
    public final int kind;

    public CardLockDialogListener(CardLockUnlockActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            n3_2.k(activity);
        } else {
            dialog.dismiss();
        }
    }
}
