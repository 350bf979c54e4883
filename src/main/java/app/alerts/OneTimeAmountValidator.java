/*
 * Validates the one-time transfer amount, storing the raw text in transferInfo before judging it
 * and refreshing the done button with the form's overall validity.
 */
package app.alerts;

import com.cymelia.epc.way2go.activity.transfers.OneTimeTransferActivity;
import com.cymelia.epc.way2go.model.TransferFormInput;

public final class OneTimeAmountValidator implements TransferFormInput.Validator {
    public final OneTimeTransferActivity activity;

    public OneTimeAmountValidator(OneTimeTransferActivity activity) {
        this.activity = activity;
    }

    public final boolean validate() {
        String amount = this.activity.amountInput.getText();
        this.activity.transferInfo.setAmount(amount);
        // An empty field passes this check whatever isValidAmount returns for it.
        boolean isValid = this.activity.validator.isValidAmount(amount) || amount.isEmpty();
        this.activity.updateDoneButton(this.activity.isFormValid());
        return isValid;
    }
}
