/*
 * Runs a dialog button's action on the one-time transfer screen, chosen by the index fixed at
 * construction rather than by which button was pressed. Index 0 shows progress, sets the shared
 * screen name, clears validatingRoutingNumber and calls n3_2.k; every other index returns to
 * TransfersActivity.
 */
package app.alerts;

import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.internal.measurement.n3_2;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.transfers.OneTimeTransferActivity;
import com.cymelia.epc.way2go.activity.transfers.TransfersActivity;
import app.ui2.AppConstants;

public final class OneTimeDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; the which argument that onClick receives is never read.
     */
    public final int index;
    public final OneTimeTransferActivity activity;

    public OneTimeDialogClickListener(OneTimeTransferActivity oneTimeTransferActivity, int i) {
        this.index = i;
        this.activity = oneTimeTransferActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.index;
        OneTimeTransferActivity oneTimeTransferActivity = this.activity;
        // index selects which dialog's button action is run
        switch (i2) {
            case 0:
                oneTimeTransferActivity.lifecycleHelper.showProgress();
                // AppConstants.screenName is a static field shared across screens; this sets it to
                // the one-time transfer label.
                AppConstants.screenName = oneTimeTransferActivity.getString(R.string.screen_one_time_transfer);
                // OneTimeNameChangeListener makes the same n3_2.k call with this flag set to true,
                // so the flag is what tells the two paths apart.
                oneTimeTransferActivity.validatingRoutingNumber = false;
                n3_2.k(oneTimeTransferActivity);
                return;
            case 1:
                // FLAG_ACTIVITY_REORDER_TO_FRONT brings an already running TransfersActivity to
                // the front of the task instead of stacking a new instance; indexes 1, 2 and any
                // other value all take this same path.
                oneTimeTransferActivity.navigator.startActivityWithFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, TransfersActivity.class);
                return;
            case 2:
                oneTimeTransferActivity.navigator.startActivityWithFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, TransfersActivity.class);
                return;
            default:
                oneTimeTransferActivity.navigator.startActivityWithFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, TransfersActivity.class);
                return;
        }
    }
}
