/*
 * Binds the question screen at bind time. After the base bindings, the done button's clicks go to
 * an ActivityClickListener with id 0 and the cancel button's clicks to one with id 1, each built
 * on the target activity. findRequiredView throws if either view is missing.
 */
package com.cymelia.epc.way2go.activity.recover;

import android.view.View;

import butterknife.internal.Utils;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity_ViewBinding;

import handlers.ActivityClickListener;

public class RecoverUserIdQuestionActivity_ViewBinding extends BaseActivity_ViewBinding {

    public RecoverUserIdQuestionActivity_ViewBinding(RecoverUserIdQuestionActivity target, View source) {

        super(target, source);

        Utils.findRequiredView(source, R.id.done, "method 'doneTapped'")
                .setOnClickListener(new ActivityClickListener(target, 0));

        Utils.findRequiredView(source, R.id.cancel, "method 'onBackPressed'")
                .setOnClickListener(new ActivityClickListener(target, 1));
    }
}
