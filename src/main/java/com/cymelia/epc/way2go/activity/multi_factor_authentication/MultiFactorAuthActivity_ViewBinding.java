/*
 * Wires MultiFactorAuthActivity to its inflated views. After the base binding runs, it casts the
 * radio group, both radio buttons, the send button and the note into the activity's fields. It
 * then gives the send, done and cancel views each an MfaAuthClickListener. A missing required view
 * stops binding, while the note text view is looked up without that check. The fields are null
 * until binding runs, which is why onCreate uses them only after ButterKnife.bind.
 */
package com.cymelia.epc.way2go.activity.multi_factor_authentication;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity_ViewBinding;

import app.mfa.listeners.MfaAuthClickListener;

import butterknife.internal.Utils;

public class MultiFactorAuthActivity_ViewBinding extends BaseActivity_ViewBinding {

    public MultiFactorAuthActivity_ViewBinding(MultiFactorAuthActivity target, View source) {
        super(target, source);
        target.radioGroupOTPOption = Utils.castView(Utils.findRequiredView(source, R.id.radio_group_otp_option, "field 'radioGroupOTPOption'"), R.id.radio_group_otp_option, "field 'radioGroupOTPOption'", RadioGroup.class);
        target.rdEmailOpt = Utils.castView(Utils.findRequiredView(source, R.id.radio_email, "field 'rdEmailOpt'"), R.id.radio_email, "field 'rdEmailOpt'", RadioButton.class);
        target.rdMPNOpt = Utils.castView(Utils.findRequiredView(source, R.id.radio_mobile_phone, "field 'rdMPNOpt'"), R.id.radio_mobile_phone, "field 'rdMPNOpt'", RadioButton.class);
        View viewSendCodeBtn =
                Utils.findRequiredView(source, R.id.send_code_btn, "method 'doneTapped'");
        target.sendCodeButton = Utils.castView(viewSendCodeBtn, R.id.send_code_btn, "field 'sendCodeButton'", Button.class);
        // The listeners get the target and the indexes 0, 1 and 2, one per clickable view, which
        // tell them apart.
        viewSendCodeBtn.setOnClickListener(new MfaAuthClickListener(target, 0));
        // Looked up with findViewById, so a layout lacking tv_note leaves tvNote null instead of
        // failing binding.
        target.tvNote = Utils.castView(source.findViewById(R.id.tv_note), R.id.tv_note, "field 'tvNote'", TextView.class);
        Utils.findRequiredView(source, R.id.done, "method 'doneTapped'").setOnClickListener(new MfaAuthClickListener(target, 1));
        Utils.findRequiredView(source, R.id.cancel, "method 'onBackPressed'").setOnClickListener(new MfaAuthClickListener(target, 2));
    }
}
