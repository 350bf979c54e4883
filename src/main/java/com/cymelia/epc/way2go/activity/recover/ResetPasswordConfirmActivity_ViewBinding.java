/*
 * Binds the reset confirmation screen: cancel clicks go to a ResetClickListener with id 0 and done
 * clicks to one with id 1, the reverse order from the user-id question binding. A missing view
 * makes findRequiredView throw.
 */
package com.cymelia.epc.way2go.activity.recover;

import android.view.View;

import butterknife.internal.Utils;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity_ViewBinding;

import handlers.ResetClickListener;

public class ResetPasswordConfirmActivity_ViewBinding extends BaseActivity_ViewBinding
{
    public ResetPasswordConfirmActivity_ViewBinding(ResetPasswordConfirmActivity item, View source) {

        super(item, source);

        Utils.findRequiredView(source, R.id.cancel, "method 'onBackPressed'")
                .setOnClickListener(new ResetClickListener(item, 0));

        Utils.findRequiredView(source, R.id.done, "method 'doneTapped'")
                .setOnClickListener(new ResetClickListener(item, 1));
    }
}
