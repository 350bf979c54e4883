/*
 * Sends debounced view clicks on the transfer security question screen to the activity by a fixed
 * index: 0 goes back, and any other value calls doneTapped.
 */
package app.alerts;

import android.view.View;

import com.cymelia.epc.way2go.activity.transfers.TransferSecQuestionActivity;
import butterknife.internal.DebouncingOnClickListener;

public final class SecurityQuestionNavClickListener extends DebouncingOnClickListener {
    /**
     * Fixed at construction; only 0 is told apart from every other value.
     */
    public final int index;
    public final TransferSecQuestionActivity activity;

    public SecurityQuestionNavClickListener(TransferSecQuestionActivity transferSecQuestionActivity, int i) {
        this.index = i;
        this.activity = transferSecQuestionActivity;
    }

    @Override
    public final void doClick(View view) {
        int i = this.index;
        TransferSecQuestionActivity transferSecQuestionActivity = this.activity;
        // Any index other than 0, including negative values, submits through doneTapped.
        switch (i) {
            case 0:
                transferSecQuestionActivity.onBackPressed();
                return;
            default:
                transferSecQuestionActivity.doneTapped();
                return;
        }
    }
}
