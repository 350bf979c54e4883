/*
 * Connects EnterVerificationCodeActivity's fields and clicks to its inflated views. After the base
 * binding runs, it looks up each view by id, casts it into the matching field, and attaches a
 * VerificationCodeClickListener. A missing required view stops binding, while the instruction text
 * view is looked up without that check.
 */
package com.cymelia.epc.way2go.activity.multi_factor_authentication;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity_ViewBinding;

import app.mfa.listeners.VerificationCodeClickListener;

import butterknife.internal.Utils;

public class EnterVerificationCodeActivity_ViewBinding extends BaseActivity_ViewBinding {

    public EnterVerificationCodeActivity_ViewBinding(EnterVerificationCodeActivity target, View source) {
        super(target, source);
        // findViewById is used here instead of findRequiredView, so a layout without
        // tv_instruction leaves the field null rather than failing.
        target.tvInstruction = Utils.castView(source.findViewById(R.id.tv_instruction), R.id.tv_instruction, "field 'tvInstruction'", TextView.class);
        View viewSubmitBtn =
                Utils.findRequiredView(source, R.id.submit_btn, "method 'doneTapped'");
        target.submitButton = Utils.castView(viewSubmitBtn, R.id.submit_btn, "field 'submitButton'", Button.class);
        // Each listener gets the target and its own index from 0 to 3, which tells the four bound
        // views apart.
        viewSubmitBtn.setOnClickListener(new VerificationCodeClickListener(target, 0));
        View viewReSendBtn =
                Utils.findRequiredView(source, R.id.resend_btn, "method 'reSendTapped'");
        target.reSendButton = Utils.castView(viewReSendBtn, R.id.resend_btn, "field 'reSendButton'", Button.class);
        viewReSendBtn.setOnClickListener(new VerificationCodeClickListener(target, 1));
        Utils.findRequiredView(source, R.id.done, "method 'doneTapped'").setOnClickListener(new VerificationCodeClickListener(target, 2));
        Utils.findRequiredView(source, R.id.cancel, "method 'onBackPressed'").setOnClickListener(new VerificationCodeClickListener(target, 3));
    }
}
