/*
 * Binds the sign-up security question screen's done and cancel views to
 * SignUpSecurityQuestionButtonListener instances tagged 0 and 1, after the base binding has bound
 * the shared question and answer views.
 */
package com.cymelia.epc.way2go.activity.signup;

import android.view.View;

import butterknife.internal.Utils;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.security.BaseSecurityQuestionActivity_ViewBinding;

import signup.SignUpSecurityQuestionButtonListener;

public class SignUpSecurityQuestionActivity_ViewBinding extends BaseSecurityQuestionActivity_ViewBinding {
  public SignUpSecurityQuestionActivity_ViewBinding(final SignUpSecurityQuestionActivity target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws if the layout lacks the id, naming the handler in its message.
    view = Utils.findRequiredView(source, R.id.done, "method 'doneTapped'");
    view.setOnClickListener(new SignUpSecurityQuestionButtonListener(target, 0));
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancelClicked'");
    view.setOnClickListener(new SignUpSecurityQuestionButtonListener(target, 1));
  }
}
