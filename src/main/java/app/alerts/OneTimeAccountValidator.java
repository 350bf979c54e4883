/*
 * Validates the one-time account number field. It stores the text in transferInfo, revalidates the
 * confirm field so its match result follows the new value, and refreshes the done button and the
 * masked display. It then checks the text against the activity's account number regex.
 */
package app.alerts;

import com.cymelia.epc.way2go.activity.transfers.OneTimeTransferActivity;
import com.cymelia.epc.way2go.model.TransferFormInput;
import validation.RegexValidator;

public final class OneTimeAccountValidator implements TransferFormInput.Validator {
    public final OneTimeTransferActivity activity;

    public OneTimeAccountValidator(OneTimeTransferActivity activity) {
        this.activity = activity;
    }

    public final boolean validate() {
        String accountNumberEntered = this.activity.accountNumberInput.getText();
        // Text equal to accountLast4 is not stored, so transferInfo keeps whatever account number
        // it already held.
        if (!accountNumberEntered.equals(this.activity.accountLast4)) {
            this.activity.transferInfo.setBankAccountNbr(accountNumberEntered);
        }
        this.activity.confirmAccountNumberInput.validate();
        this.activity.updateDoneButton(this.activity.isFormValid());
        OneTimeTransferActivity.resetMaskedInput(this.activity, this.activity.accountNumberInput);
        return ((RegexValidator) this.activity.validator.accountNumberValidator).isValid(accountNumberEntered);
    }
}
