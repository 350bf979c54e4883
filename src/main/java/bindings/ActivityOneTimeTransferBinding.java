/*
 * Binds the one-time transfer screen. The base class binds the account and routing inputs, and
 * this class sets the amount input as the last field, with its label and error texts.
 */
package bindings;

import android.view.View;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.model.TransferFormInput;

/**
 * Binding of activity_one_time_transfer, whose last input is the amount.
 */
public final class ActivityOneTimeTransferBinding extends TransferInputsBinding {
    public ActivityOneTimeTransferBinding(View root) {
        super(root, R.id.amount_input, R.string.transactions_transactionAmount, R.string.forms_transfer_amount_invalid);
    }

    public void setAmountInput(TransferFormInput input) {
        // The amount input goes to lastField, which registers it and requests a rebind.
        lastField.setFormInput(input);
    }
}
