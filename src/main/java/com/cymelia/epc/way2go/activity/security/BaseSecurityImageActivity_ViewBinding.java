/*
 * Binds only the continue button of the security image screen, as an optional view.
 */
package com.cymelia.epc.way2go.activity.security;

import android.view.View;
import android.widget.Button;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class BaseSecurityImageActivity_ViewBinding extends BaseActivity_ViewBinding {

    public BaseSecurityImageActivity_ViewBinding(BaseSecurityImageActivity baseSecurityImageActivity, View view) {
        super(baseSecurityImageActivity, view);
        // A layout without continue_btn leaves this field null, which is why setDoneButtonEnabled
        // checks for null.
        baseSecurityImageActivity.continueButton = (Button) Utils.castView(view.findViewById(R.id.continue_btn), R.id.continue_btn, "field 'continueButton'", Button.class);
    }
}
