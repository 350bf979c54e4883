/*
 * Binds the credentials layout to SignUpCredentialsActivity: continue_btn is looked up and cast
 * into continueButton, and the done and cancel views get a SignUpCredentialsButtonListener each,
 * with indexes 0 and 1. findRequiredView reports the given method description if a view is
 * missing, while continue_btn uses a plain findViewById.
 */
package com.cymelia.epc.way2go.activity.signup;

import android.view.View;
import android.widget.Button;

import signup.SignUpCredentialsButtonListener;

import butterknife.internal.Utils;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity_ViewBinding;

public class SignUpCredentialsActivity_ViewBinding extends BaseActivity_ViewBinding {
    public SignUpCredentialsActivity_ViewBinding(SignUpCredentialsActivity activity, View rootView) {
        super(activity, rootView);
        activity.continueButton = (Button) Utils.castView(rootView.findViewById(R.id.continue_btn), R.id.continue_btn, "field 'continueButton'", Button.class);
        Utils.findRequiredView(rootView, R.id.done, "method 'doneTapped'")
                .setOnClickListener(new SignUpCredentialsButtonListener(activity, 0));
        Utils.findRequiredView(rootView, R.id.cancel, "method 'cancelClicked'")
                .setOnClickListener(new SignUpCredentialsButtonListener(activity, 1));
    }
}
