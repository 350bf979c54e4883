/*
 * Sends a check box's change to the screen it was built for. Only kind 1 acts: the
 * cancel-and-replace detail screen records whether the address is confirmed, then updates its
 * submit button with the same state. Other kinds do nothing.
 */
package z3;

import android.widget.CompoundButton;

import com.cymelia.epc.way2go.activity.cancel_and_replace_card.CancelAndReplaceCardDetailActivity;

/**
 * Check boxes, by kind: 1 the cancel-and-replace details' "address is correct" box, which submit
 * needs.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public CheckedChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (kind == 1) {
            // The cast holds only when kind 1 was built with that activity as target.
            CancelAndReplaceCardDetailActivity activity = (CancelAndReplaceCardDetailActivity) target;
            activity.setAddressSelected(isChecked);
            activity.updateSubmitButton(isChecked);
        }
    }
}
