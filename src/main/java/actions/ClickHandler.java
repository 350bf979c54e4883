/*
 * Sends a debounced tap on the add-mobile screen either back or to doneTapped, by the index fixed
 * at construction.
 */
package actions;

import android.view.View;

import com.cymelia.epc.way2go.activity.add_mobile_number.AddMobileNumberActivity;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The add-mobile screen's taps, by index: 0 save and 1 done submit, 2 cancel goes back.
 */
public final class ClickHandler extends DebouncingOnClickListener {
    public final AddMobileNumberActivity target;
    public final int index;

    public ClickHandler(AddMobileNumberActivity target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void doClick(View v) {
        // Only 2 is tested, so 0, 1 and any other index submit.
        if (index == 2) {
            target.onBackPressed();
        } else {
            target.doneTapped();
        }
    }
}
