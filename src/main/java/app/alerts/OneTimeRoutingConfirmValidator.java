/*
 * Checks that the confirm routing number field equals the routing number held in transferInfo,
 * refreshing the done button first.
 */
package app.alerts;

import com.cymelia.epc.way2go.activity.transfers.OneTimeTransferActivity;
import com.cymelia.epc.way2go.model.TransferFormInput;

public final class OneTimeRoutingConfirmValidator implements TransferFormInput.Validator {
    public final OneTimeTransferActivity activity;

    public OneTimeRoutingConfirmValidator(OneTimeTransferActivity activity) {
        this.activity = activity;
    }

    public final boolean validate() {
        String routingNumber = this.activity.confirmRoutingNumberInput.getText();
        this.activity.updateDoneButton(this.activity.isFormValid());
        // Compares against transferInfo rather than the routing field's text, so the result tracks
        // whatever OneTimeRoutingValidator last stored; the comparison is exact and
        // case-sensitive.
        return routingNumber.equals(this.activity.transferInfo.getBankRoutingNbr());
    }
}
