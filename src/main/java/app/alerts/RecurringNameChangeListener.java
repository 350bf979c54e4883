/*
 * Handles the end of editing on the recurring form's routing field. A typed value that differs,
 * ignoring case, from previousRoutingNumber sets the shared screen name, marks
 * validatingRoutingNumber, saves the value as pendingRoutingNumber and calls n3_2.k.
 */
package app.alerts;

import com.google.android.gms.internal.measurement.n3_2;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.transfers.RecurringTransferActivity;
import com.cymelia.epc.way2go.model.TransferFormInput;
import app.ui2.AppConstants;

public final class RecurringNameChangeListener implements TransferFormInput.TransferFormInputListener {
    public final RecurringTransferActivity activity;

    public RecurringNameChangeListener(RecurringTransferActivity activity) {
        this.activity = activity;
    }

    public final void onEditFinished(String inputValue, Boolean wasTyped) {
        // Values not typed, and the same number re-entered in any letter case, do nothing; a null
        // wasTyped would throw on unboxing.
        if (wasTyped.booleanValue() && !inputValue.equalsIgnoreCase(this.activity.previousRoutingNumber)) {
            AppConstants.screenName = this.activity.getString(R.string.screen_recurring_transfer);
            this.activity.validatingRoutingNumber = true;
            // RecurringDialogClickListener index 0 reaches the same n3_2.k call with
            // validatingRoutingNumber false.
            this.activity.pendingRoutingNumber = inputValue;
            n3_2.k(this.activity);
        }
    }
}
