/*
 * Adds, on top of the base binding, the required done button that runs the image change.
 */
package com.cymelia.epc.way2go.activity.security;

import android.view.View;

import app.mapping.ClickDispatcher;

import com.cymelia.epc.way2go.R;

import butterknife.internal.Utils;

public class ChangeSecurityImageActivity_ViewBinding extends BaseSecurityImageActivity_ViewBinding {

    public ChangeSecurityImageActivity_ViewBinding(ChangeSecurityImageActivity changeSecurityImageActivity, View view) {
        super(changeSecurityImageActivity, view);
        // findRequiredView throws if the layout has no done view; the description names onClick as
        // the handler.
        View findRequiredView = Utils.findRequiredView(view, R.id.done, "method 'onClick'");
        findRequiredView.setOnClickListener(new ClickDispatcher(this, changeSecurityImageActivity, 6));
    }
}
