package com.google.android.material.datepicker;

import android.view.View;

import com.cymelia.epc.way2go.activity.BaseActivity;
import com.cymelia.epc.way2go.activity.cancel_and_replace_card.CancelAndReplaceCardDetailActivity;

/**
 * The app's click action of a text link, by mode: 4 the "cancel and replace card" link of the
 * cancel card screen opens the cancel-and-replace details.
 */
public final class l_2 implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public l_2(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (mode == 4) {
            ((BaseActivity) target).navigator.startActivityFor(CancelAndReplaceCardDetailActivity.class);
        }
    }
}
