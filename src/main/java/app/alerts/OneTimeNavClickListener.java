/*
 * Sends debounced view clicks on the one-time transfer screen to the activity by a fixed index: 0
 * goes back and any other value calls doneTapped.
 */
package app.alerts;

import android.view.View;

import com.cymelia.epc.way2go.activity.transfers.OneTimeTransferActivity;
import butterknife.internal.DebouncingOnClickListener;

public final class OneTimeNavClickListener extends DebouncingOnClickListener {
    /**
     * Fixed at construction; only 0 is told apart from the rest.
     */
    public final int index;
    public final OneTimeTransferActivity activity;

    public OneTimeNavClickListener(OneTimeTransferActivity oneTimeTransferActivity, int i) {
        this.index = i;
        this.activity = oneTimeTransferActivity;
    }

    @Override
    public final void doClick(View view) {
        int i = this.index;
        OneTimeTransferActivity oneTimeTransferActivity = this.activity;
        // Any index other than 0, including negative values, falls through to doneTapped.
        switch (i) {
            case 0:
                oneTimeTransferActivity.onBackPressed();
                return;
            default:
                oneTimeTransferActivity.doneTapped();
                return;
        }
    }
}
