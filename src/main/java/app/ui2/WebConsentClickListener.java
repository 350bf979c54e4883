/*
 * Debounced click listener, so quick repeat taps are dropped. Action 0 calls the helper's
 * onDoneClick, and any other value calls onCancelClick.
 */
package app.ui2;

import android.view.View;

import com.cymelia.epc.way2go.helper.WebConsentHelper;

import butterknife.internal.DebouncingOnClickListener;

public final class WebConsentClickListener extends DebouncingOnClickListener {

    public WebConsentClickListener(WebConsentHelper helper, int action) {
        super();
        this.action = action;
        this.helper = helper;
    }

    public final int action;
    public final WebConsentHelper helper;

    @Override
    public final void doClick(View view) {
        switch(action) {
            case 0: helper.onDoneClick(view); break;
            default: helper.onCancelClick(view); break;
        }
    }
}
