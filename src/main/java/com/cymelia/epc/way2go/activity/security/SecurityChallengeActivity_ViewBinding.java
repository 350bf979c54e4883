/*
 * Binds the challenge screen's done and cancel views to click listeners for the activity. Each
 * listener carries an index, 0 for done and 1 for cancel, so one listener type can serve both
 * buttons.
 */
package com.cymelia.epc.way2go.activity.security;

import android.view.View;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity_ViewBinding;

import menu.ActivityClickListener;

import butterknife.internal.Utils;

public class SecurityChallengeActivity_ViewBinding extends BaseActivity_ViewBinding {

    public SecurityChallengeActivity_ViewBinding(SecurityChallengeActivity securityChallengeActivity, View view) {
        super(securityChallengeActivity, view);
        // findRequiredView fails with an exception naming this description if the layout has no
        // view with this id, so both buttons must exist in the layout.
        View doneView = Utils.findRequiredView(view, R.id.done, "method 'doneTapped'");
        doneView.setOnClickListener(new ActivityClickListener(securityChallengeActivity, 0));
        View cancelView = Utils.findRequiredView(view, R.id.cancel, "method 'onBackPressed'");
        cancelView.setOnClickListener(new ActivityClickListener(securityChallengeActivity, 1));
    }
}
