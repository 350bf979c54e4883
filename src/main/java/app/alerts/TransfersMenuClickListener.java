/*
 * Sends debounced clicks on the transfers screen to the activity by a fixed index: 0 opens the
 * one-time transfer path and any other value opens the recurring transfer path.
 */
package app.alerts;

import android.view.View;

import com.cymelia.epc.way2go.activity.transfers.TransfersActivity;
import butterknife.internal.DebouncingOnClickListener;

public final class TransfersMenuClickListener extends DebouncingOnClickListener {
    /**
     * Fixed at construction; only 0 is told apart from every other value.
     */
    public final int index;
    public final TransfersActivity activity;

    public TransfersMenuClickListener(TransfersActivity transfersActivity, int i) {
        this.index = i;
        this.activity = transfersActivity;
    }

    @Override
    public final void doClick(View view) {
        int i = this.index;
        TransfersActivity transfersActivity = this.activity;
        // Index 1 and every other non-zero value, including negatives, reach
        // onRecurrentTransferClick.
        switch (i) {
            case 0:
                transfersActivity.onOneTransferClick();
                return;
            default:
                transfersActivity.onRecurrentTransferClick();
                return;
        }
    }
}
