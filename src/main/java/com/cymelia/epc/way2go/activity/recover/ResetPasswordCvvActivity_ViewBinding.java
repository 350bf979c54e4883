/*
 * Adds one binding on top of the card-and-CVV bindings: the cancel button's clicks go to a
 * ClickDispatcher built with this binding, the activity and id 5.
 */
package com.cymelia.epc.way2go.activity.recover;

import android.view.View;

import butterknife.internal.Utils;

import app.mapping.ClickDispatcher;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.signup.SignUpCardCvvActivity_ViewBinding;

public class ResetPasswordCvvActivity_ViewBinding extends SignUpCardCvvActivity_ViewBinding
{
    public ResetPasswordCvvActivity_ViewBinding(ResetPasswordCvvActivity item, View source) {

        super(item, source);

        Utils.findRequiredView(source, R.id.cancel, "method 'onBackPressed'")
                .setOnClickListener(new ClickDispatcher(this, item, 5));
    }
}
