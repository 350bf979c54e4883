/*
 * Binds the email layout to SignUpEmailActivity: continue_btn is cast into continueButton, and the
 * required done and cancel views each get a SignUpEmailButtonListener, with indexes 0 and 1.
 * findRequiredView reports the named method if either view is missing from the layout.
 */
package com.cymelia.epc.way2go.activity.signup;

import android.view.View;
import android.widget.Button;

import signup.SignUpEmailButtonListener;

import butterknife.internal.Utils;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity_ViewBinding;

public class SignUpEmailActivity_ViewBinding extends BaseActivity_ViewBinding {
    public SignUpEmailActivity_ViewBinding(SignUpEmailActivity activity, View rootView) {
        super(activity, rootView);
        activity.continueButton = (Button) Utils.castView(rootView.findViewById(R.id.continue_btn), R.id.continue_btn, "field 'continueButton'", Button.class);
        Utils.findRequiredView(rootView, R.id.done, "method 'doneTapped'")
                .setOnClickListener(new SignUpEmailButtonListener(activity, 0));
        Utils.findRequiredView(rootView, R.id.cancel, "method 'cancelClicked'")
                .setOnClickListener(new SignUpEmailButtonListener(activity, 1));
    }
}
