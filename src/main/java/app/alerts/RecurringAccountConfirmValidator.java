/*
 * Checks that the recurring form's confirm-account-number field matches the account number field,
 * refreshing the done button and the confirm field's masked display each time. The text is
 * compared exactly, including case.
 */
package app.alerts;

import com.cymelia.epc.way2go.activity.transfers.RecurringTransferActivity;
import com.cymelia.epc.way2go.model.TransferFormInput;

public final class RecurringAccountConfirmValidator implements TransferFormInput.Validator {
    public final RecurringTransferActivity activity;

    public RecurringAccountConfirmValidator(RecurringTransferActivity activity) {
        this.activity = activity;
    }

    public final boolean validate() {
        String accountNumber = this.activity.confirmAccountNumberInput.getText();
        this.activity.updateDoneButton(this.activity.isFormValid());
        RecurringTransferActivity.resetMaskedInput(this.activity, this.activity.confirmAccountNumberInput);
        return accountNumber.equals(this.activity.accountNumberInput.getText());
    }
}
