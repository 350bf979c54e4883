/*
 * Binds only the optional continue button of the security question screen.
 */
package com.cymelia.epc.way2go.activity.security;

import android.view.View;
import android.widget.Button;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class BaseSecurityQuestionActivity_ViewBinding extends BaseActivity_ViewBinding {

    public BaseSecurityQuestionActivity_ViewBinding(BaseSecurityQuestionActivity baseSecurityQuestionActivity, View view) {
        super(baseSecurityQuestionActivity, view);
        // findViewById may return null here, which the null check in setDoneButtonEnabled covers.
        baseSecurityQuestionActivity.continueButton = (Button) Utils.castView(view.findViewById(R.id.continue_btn), R.id.continue_btn, "field 'continueButton'", Button.class);
    }
}
