/*
 * Binds the reset screen's views: an optional continue button and the required cancel and done
 * buttons.
 */
package com.cymelia.epc.way2go.activity.recover;

import android.view.View;
import android.widget.Button;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.signup.SignUpAuthActivity_ViewBinding;

import actions.ActionClickListener;

import butterknife.internal.Utils;

public class ResetPasswordPersonalInfoActivity_ViewBinding extends SignUpAuthActivity_ViewBinding {

    public ResetPasswordPersonalInfoActivity_ViewBinding(ResetPasswordPersonalInfoActivity resetPasswordPersonalInfoActivity, View view) {
        super(resetPasswordPersonalInfoActivity, view);
        // Plain findViewById is used here, so a layout without continue_btn leaves the field null
        // instead of failing.
        resetPasswordPersonalInfoActivity.continueButton = (Button) Utils.castView(view.findViewById(R.id.continue_btn), R.id.continue_btn, "field 'continueButton'", Button.class);
        // findRequiredView throws if the layout has no cancel view, so that view must exist.
        View findRequiredView = Utils.findRequiredView(view, R.id.cancel, "method 'onBackPressed'");
        findRequiredView.setOnClickListener(new ActionClickListener(resetPasswordPersonalInfoActivity, 0));
        // The done view is required in the same way; the description names doneTapped as its
        // target.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.done, "method 'doneTapped'");
        findRequiredView2.setOnClickListener(new ActionClickListener(resetPasswordPersonalInfoActivity, 1));
    }
}
