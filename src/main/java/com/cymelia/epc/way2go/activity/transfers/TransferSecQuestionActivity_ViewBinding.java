/*
 * Attaches click listeners to TransferSecQuestionActivity's cancel and done views after the base
 * binding runs. Both use SecurityQuestionNavClickListener, with index 0 for cancel and 1 for done.
 * Each lookup fails if its id is missing from the layout.
 */
package com.cymelia.epc.way2go.activity.transfers;

import android.view.View;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

import app.alerts.SecurityQuestionNavClickListener;

public class TransferSecQuestionActivity_ViewBinding extends BaseActivity_ViewBinding {
    public TransferSecQuestionActivity_ViewBinding(TransferSecQuestionActivity target, View source) {
        super(target, source);

        View view;

        view = Utils.findRequiredView(source, R.id.cancel, "method 'onBackPressed'");
        view.setOnClickListener(new SecurityQuestionNavClickListener(target, 0));

        view = Utils.findRequiredView(source, R.id.done, "method 'doneTapped'");
        view.setOnClickListener(new SecurityQuestionNavClickListener(target, 1));

    }
}
