/*
 * Validates the one-time routing number field. It stores the text in transferInfo, refreshes the
 * done button and revalidates the confirm field, then checks the text against the activity's
 * routing regex.
 */
package app.alerts;

import com.cymelia.epc.way2go.activity.transfers.OneTimeTransferActivity;
import com.cymelia.epc.way2go.model.TransferFormInput;
import validation.RegexValidator;

public final class OneTimeRoutingValidator implements TransferFormInput.Validator {

    public final OneTimeTransferActivity activity;

    public OneTimeRoutingValidator(OneTimeTransferActivity activity) {
        this.activity = activity;
    }

    /**
     * Callback to validate imput on the form
     * @return true for a valid input false otherwise
     */
    public final boolean validate() {
        String amount = this.activity.routingNumberInput.getText();
        // Stored before the confirm field revalidates, because OneTimeRoutingConfirmValidator
        // compares against transferInfo's routing number and would otherwise see the old value.
        this.activity.transferInfo.setBankRoutingNbr(amount);
        this.activity.updateDoneButton(this.activity.isFormValid());
        this.activity.confirmRoutingNumberInput.validate();
        return ((RegexValidator) this.activity.validator.routingValidator).isValid(amount);
    }
}
