/*
 * Validates the recurring transfer percentage, storing the parsed integer in transferInfo and
 * accepting the text only when it passes isValidAmount and has no leading zero.
 */
package app.alerts;

import com.cymelia.epc.way2go.activity.transfers.RecurringTransferActivity;
import com.cymelia.epc.way2go.model.TransferFormInput;

public final class RecurringPercentageValidator implements TransferFormInput.Validator {
    public final RecurringTransferActivity activity;


    public RecurringPercentageValidator(RecurringTransferActivity activity) {
        this.activity = activity;
    }

    public final boolean validate() {
        String percentage = this.activity.percentageInput.getText();
        // Empty text is not parsed, so transferInfo keeps its previous percentage.
        if (!percentage.isEmpty()) {
            try {
                this.activity.transferInfo.setPercentage(Integer.parseInt(percentage));
            } catch (Exception e) {
                this.activity.transferInfo.setPercentage(Integer.parseInt("0"));
                percentage = "0";
            }
        }
        this.activity.updateDoneButton(this.activity.isFormValid());
        // The leading-zero test also rejects "05" even though it parses to 5.
        return this.activity.validator.isValidAmount(percentage) && !percentage.startsWith("0");
    }
}
