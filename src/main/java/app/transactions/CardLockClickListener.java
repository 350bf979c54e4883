/*
 * Opens a yes/no dialog through the owner's settings, titled with the current text of the owner's
 * lock/unlock label. When that label matches the card-locked popup title, the message is the card
 * number; otherwise it is the card label. In both cases Yes goes to ConfirmClickListener with
 * index 0 and No with index 1.
 */
package app.transactions;

import android.content.Context;
import android.view.View;

import com.cymelia.epc.way2go.R;

/**
 * Click action on the row's lock control — opens the yes/no confirmation dialog.
 */
public final class CardLockClickListener implements View.OnClickListener {
    public final TransactionHistoryAdapter owner;
    public final String cardNumber;
    public final String cardLabel;

    public CardLockClickListener(TransactionHistoryAdapter owner, String cardNumber, String cardLabel) {
        this.owner = owner;
        this.cardNumber = cardNumber;
        this.cardLabel = cardLabel;
    }

    @Override
    public void onClick(View view) {
        var owner = this.owner;
        Context currentContext = owner.context;

        // The label text alone decides which message is used, so it must be set before a tap
        // arrives.
        if (owner.lockUnlockTextView.getText().toString().equals(currentContext.getString(R.string.popup_cardLocked_title))) {
            String dialogTitle = owner.lockUnlockTextView.getText().toString();
            String message = cardNumber;

            owner.settings.showConfirmDialog(dialogTitle, message, R.string.yes, R.string.no, new ConfirmClickListener(owner, 0), new ConfirmClickListener(owner, 1));
        } else {
            String dialogTitle2 = owner.lockUnlockTextView.getText().toString();
            String message2 = cardLabel;

            owner.settings.showConfirmDialog(dialogTitle2, message2, R.string.yes, R.string.no, new ConfirmClickListener(owner, 0), new ConfirmClickListener(owner, 1));
        }
    }
}
