/*
 * Checks that the recurring form's confirm routing field equals the routing number stored in
 * transferInfo, refreshing the done button before comparing.
 */
package app.alerts;

import com.cymelia.epc.way2go.activity.transfers.RecurringTransferActivity;
import com.cymelia.epc.way2go.model.TransferFormInput;

public final class RecurringRoutingConfirmValidator implements TransferFormInput.Validator {
    public final RecurringTransferActivity activity;

    public RecurringRoutingConfirmValidator(RecurringTransferActivity activity) {
        this.activity = activity;
    }

    public final boolean validate() {
        String routingNumber = this.activity.confirmRoutingNumberInput.getText();
        this.activity.updateDoneButton(this.activity.isFormValid());
        // Reads transferInfo rather than the routing field, so the result follows the last value
        // RecurringRoutingValidator stored; the match is exact and case-sensitive.
        return routingNumber.equals(this.activity.transferInfo.getBankRoutingNbr());
    }
}
