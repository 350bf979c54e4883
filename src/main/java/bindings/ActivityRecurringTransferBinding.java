/*
 * Binds the recurring transfer screen. The base class binds the account and routing inputs, and
 * this class sets the percentage input as the last field, with its label and error texts.
 */
package bindings;

import android.view.View;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.model.TransferFormInput;

/**
 * Binding of activity_recurring_transfer, whose last input is the percentage.
 */
public final class ActivityRecurringTransferBinding extends TransferInputsBinding {
    public ActivityRecurringTransferBinding(View root) {
        super(root, R.id.percentage_input, R.string.forms_transfer_percentage, R.string.forms_transfer_percentage_invalid);
    }

    public void setPercentageInput(TransferFormInput input) {
        // The percentage input goes to lastField, which registers it and requests a rebind.
        lastField.setFormInput(input);
    }
}
