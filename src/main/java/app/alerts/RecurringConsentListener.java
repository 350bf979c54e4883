/*
 * Forwards every check or uncheck of the consent box to consentCheckBoxChanged; the new checked
 * state is not passed on, so the activity must read the box itself.
 */
package app.alerts;

import android.widget.CompoundButton;

import com.cymelia.epc.way2go.activity.transfers.RecurringTransferActivity;

public final class RecurringConsentListener implements CompoundButton.OnCheckedChangeListener {
    public final RecurringTransferActivity activity;

    public RecurringConsentListener(RecurringTransferActivity activity) {
        this.activity = activity;
    }

    public final void onCheckedChanged(CompoundButton view, boolean b) {
        this.activity.consentCheckBoxChanged();
    }
}
