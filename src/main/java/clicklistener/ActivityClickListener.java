/*
 * One debounced listener class serves two PIN screen buttons, chosen by index: 0 passes the view
 * to the screen's onClick, and any other value acts like the back key.
 */
package clicklistener;

import android.view.View;

import com.cymelia.epc.way2go.pin_management.ManagePinActivity;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The PIN screen's done button (0) takes the entered PIN; cancel (1) goes back.
 */
public final class ActivityClickListener extends DebouncingOnClickListener {
    public final ManagePinActivity target;
    public final int index;

    public ActivityClickListener(ManagePinActivity target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void doClick(View v) {
        if (index == 0) {
            target.onClick(v);
        } else {
            target.onBackPressed();
        }
    }
}
