/*
 * Sends debounced view clicks on the recurring transfer screen to the activity by a fixed index: 0
 * goes back, any other value calls doneTapped.
 */
package app.alerts;

import android.view.View;

import com.cymelia.epc.way2go.activity.transfers.RecurringTransferActivity;
import butterknife.internal.DebouncingOnClickListener;

public final class RecurringNavClickListener extends DebouncingOnClickListener {
    /**
     * Fixed at construction; only 0 is told apart from every other value.
     */
    public final int index;
    public final RecurringTransferActivity activity;

    public RecurringNavClickListener(RecurringTransferActivity recurringTransferActivity, int i) {
        this.index = i;
        this.activity = recurringTransferActivity;
    }

    @Override
    public final void doClick(View view) {
        int i = this.index;
        RecurringTransferActivity recurringTransferActivity = this.activity;
        // Index 1, negative values and all others share the doneTapped branch.
        switch (i) {
            case 0:
                recurringTransferActivity.onBackPressed();
                return;
            default:
                recurringTransferActivity.doneTapped();
                return;
        }
    }
}
