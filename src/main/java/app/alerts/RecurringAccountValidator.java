/*
 * Validates the recurring transfer account number. It copies the text into transferInfo,
 * revalidates the confirm field, and refreshes the done button and the masked display. The
 * returned result comes from the activity's account number regex.
 */
package app.alerts;

import com.cymelia.epc.way2go.activity.transfers.RecurringTransferActivity;
import com.cymelia.epc.way2go.model.TransferFormInput;
import validation.RegexValidator;

public final class RecurringAccountValidator implements TransferFormInput.Validator {

    public final RecurringTransferActivity activity;

    public RecurringAccountValidator(RecurringTransferActivity activity) {
        this.activity = activity;
    }

    public final boolean validate() {
        String accountNumberEntered = this.activity.accountNumberInput.getText();
        // When the field still shows accountLast4, nothing is stored and transferInfo keeps its
        // earlier account number.
        if (!accountNumberEntered.equals(this.activity.accountLast4)) {
            this.activity.transferInfo.setBankAccountNbr(accountNumberEntered);
        }
        this.activity.confirmAccountNumberInput.validate();
        this.activity.updateDoneButton(this.activity.isFormValid());
        RecurringTransferActivity.resetMaskedInput(this.activity, this.activity.accountNumberInput);
        return ((RegexValidator) this.activity.validator.accountNumberValidator).isValid(accountNumberEntered);
    }
}
