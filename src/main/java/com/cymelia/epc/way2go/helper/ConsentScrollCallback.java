/*
 * Once the consent web view reports a scroll to the bottom, enables the helper's done button and
 * sets its text colour; doneButton must already be bound.
 */
package com.cymelia.epc.way2go.helper;

import callbacks.ScrollHitBottomCallback;

public final class ConsentScrollCallback implements ScrollHitBottomCallback {
    public final WebConsentHelper helper;
    public final int textColor;

    public ConsentScrollCallback(WebConsentHelper helper, int textColor) {
        this.helper = helper;
        this.textColor = textColor;
    }

    public final void onScrollHitBottom() {
        WebConsentHelper helper = this.helper;
        helper.doneButton.setEnabled(true);
        helper.doneButton.setTextColor(this.textColor);
    }
}
