/*
 * Validates the recurring routing number field. It stores the text in transferInfo, refreshes the
 * done button and revalidates the confirm field, then checks the text against the activity's
 * routing regex.
 */
package app.alerts;

import com.cymelia.epc.way2go.activity.transfers.RecurringTransferActivity;
import com.cymelia.epc.way2go.model.TransferFormInput;
import validation.RegexValidator;

public final class RecurringRoutingValidator implements TransferFormInput.Validator {
    public final RecurringTransferActivity activity;

    public RecurringRoutingValidator(RecurringTransferActivity activity) {
        this.activity = activity;
    }

    public final boolean validate() {
        String amount = this.activity.routingNumberInput.getText();
        // Must come before the confirm field revalidates, since RecurringRoutingConfirmValidator
        // compares against this stored value.
        this.activity.transferInfo.setBankRoutingNbr(amount);
        this.activity.updateDoneButton(this.activity.isFormValid());
        this.activity.confirmRoutingNumberInput.validate();
        return ((RegexValidator) this.activity.validator.routingValidator).isValid(amount);
    }
}
