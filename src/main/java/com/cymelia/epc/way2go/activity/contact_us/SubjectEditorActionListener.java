/*
 * Moves focus from the subject field to the message field when the keyboard's next action fires.
 */
package com.cymelia.epc.way2go.activity.contact_us;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class SubjectEditorActionListener  implements TextView.OnEditorActionListener {
    public final ContactUsActivity activity;

    public SubjectEditorActionListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            activity.etMessage.requestFocus();
        }
        // Returning true for every action consumes them all, so none get default handling.
        return true;
    }
}
