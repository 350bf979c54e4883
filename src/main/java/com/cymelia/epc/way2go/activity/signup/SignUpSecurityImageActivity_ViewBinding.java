/*
 * Binds the sign-up security image screen's done and cancel views to
 * SignUpSecurityImageButtonListener instances tagged 0 and 1, after the base binding has bound the
 * shared image-selection views.
 */
package com.cymelia.epc.way2go.activity.signup;

import android.view.View;

import butterknife.internal.Utils;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.security.BaseSecurityImageActivity_ViewBinding;

import signup.SignUpSecurityImageButtonListener;

public class SignUpSecurityImageActivity_ViewBinding extends BaseSecurityImageActivity_ViewBinding {
  public SignUpSecurityImageActivity_ViewBinding(final SignUpSecurityImageActivity target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws if the layout lacks the id, naming the handler in its message.
    view = Utils.findRequiredView(source, R.id.done, "method 'doneTapped'");
    view.setOnClickListener(new SignUpSecurityImageButtonListener(target, 0));
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancelClicked'");
    view.setOnClickListener(new SignUpSecurityImageButtonListener(target, 1));
  }
}
