/*
 * Reacts when editing of the routing number field finishes. Only a typed value that differs from
 * previousRoutingNumber, ignoring case, is stored as pendingRoutingNumber, with
 * validatingRoutingNumber set to true before n3_2.k is called.
 */
package app.alerts;

import com.google.android.gms.internal.measurement.n3_2;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.transfers.OneTimeTransferActivity;
import com.cymelia.epc.way2go.model.TransferFormInput;
import app.ui2.AppConstants;

public final class OneTimeNameChangeListener implements TransferFormInput.TransferFormInputListener {
    public final OneTimeTransferActivity activity;

    public OneTimeNameChangeListener(OneTimeTransferActivity activity) {
        this.activity = activity;
    }

    public final void onEditFinished(String inputValue, Boolean wasTyped) {
        // Values that were not typed, and re-entry of the same number in any letter case, skip the
        // call; a null wasTyped would throw on unboxing.
        if (wasTyped.booleanValue() && !inputValue.equalsIgnoreCase(this.activity.previousRoutingNumber)) {
            this.activity.pendingRoutingNumber = inputValue;
            // Sets the shared static screen name to the one-time transfer label, as
            // OneTimeDialogClickListener index 0 does before its own n3_2.k call.
            AppConstants.screenName = this.activity.getString(R.string.screen_one_time_transfer);
            this.activity.validatingRoutingNumber = true;
            n3_2.k(this.activity);
        }
    }
}
