/*
 * Runs a dialog button's action on the recurring transfer screen, chosen by the index given at
 * construction rather than by the pressed button. Index 0 shows progress, sets the shared screen
 * name, clears validatingRoutingNumber and calls n3_2.k; 1 finishes the activity; 3 opens
 * AlertSettingsActivity; 2, 4, 5 and any other value call openTransfers.
 */
package app.alerts;

import android.content.DialogInterface;

import com.google.android.gms.internal.measurement.n3_2;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.alerts.AlertSettingsActivity;
import com.cymelia.epc.way2go.activity.transfers.RecurringTransferActivity;
import app.ui2.AppConstants;

public final class RecurringDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; the which argument passed to onClick is not read.
     */
    public final int index;
    public final RecurringTransferActivity activity;

    public RecurringDialogClickListener(RecurringTransferActivity recurringTransferActivity, int i) {
        this.index = i;
        this.activity = recurringTransferActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.index;
        RecurringTransferActivity recurringTransferActivity = this.activity;
        // index selects which dialog's button action is run
        switch (i2) {
            case 0:
                recurringTransferActivity.lifecycleHelper.showProgress();
                // Sets the static, app-wide screen name to the recurring transfer label.
                AppConstants.screenName = recurringTransferActivity.getString(R.string.screen_recurring_transfer);
                // RecurringNameChangeListener makes the same n3_2.k call with this flag set to
                // true, so the flag separates the two paths.
                recurringTransferActivity.validatingRoutingNumber = false;
                n3_2.k(recurringTransferActivity);
                return;
            case 1:
                // Closes only this screen, unlike the openTransfers branches.
                recurringTransferActivity.finish();
                return;
            case 2:
                recurringTransferActivity.openTransfers();
                return;
            case 3:
                recurringTransferActivity.navigator.startActivityFor(AlertSettingsActivity.class);
                return;
            case 4:
                recurringTransferActivity.openTransfers();
                return;
            case 5:
                recurringTransferActivity.openTransfers();
                return;
            default:
                recurringTransferActivity.openTransfers();
                return;
        }
    }
}
