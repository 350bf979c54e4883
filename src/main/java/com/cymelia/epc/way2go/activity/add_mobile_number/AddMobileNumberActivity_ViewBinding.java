/*
 * After the base binding fills the shared header fields, binds the save button and gives each of
 * the save, done and cancel buttons a click handler holding the activity and its own index: 0, 1
 * and 2. findRequiredView fails binding if any of these ids is missing.
 */
package com.cymelia.epc.way2go.activity.add_mobile_number;

import android.view.View;
import android.widget.Button;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity_ViewBinding;

import actions.ClickHandler;

import butterknife.internal.Utils;

/**
 * {@link Unbinder} for the {@link AddMobileNumberActivity} class.
 */
public class AddMobileNumberActivity_ViewBinding extends BaseActivity_ViewBinding {

    public AddMobileNumberActivity_ViewBinding(final AddMobileNumberActivity addMobileNumberActivity, final View view) {
        super(addMobileNumberActivity, view);

        // One lookup serves both the field and its click listener.
        final View viewById = Utils.findRequiredView(view, R.id.save_btn, "method 'doneTapped'");
        addMobileNumberActivity.saveButton = Utils.castView(viewById, R.id.save_btn, "field 'saveButton'", Button.class);
        viewById.setOnClickListener(new ClickHandler(addMobileNumberActivity, 0));
        Utils.findRequiredView(view, R.id.done, "method 'doneTapped'").setOnClickListener(new ClickHandler(addMobileNumberActivity, 1));
        Utils.findRequiredView(view, R.id.cancel, "method 'onBackPressed'").setOnClickListener(new ClickHandler(addMobileNumberActivity, 2));
    }
}
