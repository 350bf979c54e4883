/*
 * Wires LoginPasswordActivity's views and handlers for ButterKnife after the base binding has run.
 * Utils.findRequiredView throws if an ID is missing from the layout, and castView checks each
 * view's type; the description strings name the field or method each lookup serves. The password
 * field gets a TextChangeWatcher, and done, cancel, the privacy link and forgot-password each get
 * a PasswordClickListener with its own index, 0 to 3 in that order.
 */
package com.cymelia.epc.way2go.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity_ViewBinding;

import app.form.TextChangeWatcher;
import app.login.PasswordClickListener;

import butterknife.internal.Utils;

public class LoginPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {

  public LoginPasswordActivity_ViewBinding(LoginPasswordActivity target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.loginConfirmation_input, "field 'passText' and method 'passTextChanged'");
    target.passText = Utils.castView(view, R.id.loginConfirmation_input, "field 'passText'", EditText.class);
    // The shared view variable still holds the password field here, so the watcher must be
    // attached before view is reassigned for the buttons.
    TextChangeWatcher view2 = new TextChangeWatcher(this, target, 4);
    ((TextView) view).addTextChangedListener(view2);
    target.securityImageView = Utils.castView(Utils.findRequiredView(source, R.id.loginConfirmation_securityImageView, "field 'securityImageView'"), R.id.loginConfirmation_securityImageView, "field 'securityImageView'", ImageView.class);
    target.securityImage_label = Utils.castView(Utils.findRequiredView(source, R.id.loginConfirmation_securityImage_label, "field 'securityImage_label'"), R.id.loginConfirmation_securityImage_label, "field 'securityImage_label'", TextView.class);
    view = Utils.findRequiredView(source, R.id.done, "method 'doneTapped'");
    view.setOnClickListener(new PasswordClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onBackPressed'");
    view.setOnClickListener(new PasswordClickListener(target, 1));
    view = Utils.findRequiredView(source, R.id.loginConfimation_privacy_link, "method 'privacyLinkTapped'");
    view.setOnClickListener(new PasswordClickListener(target, 2));
    view = Utils.findRequiredView(source, R.id.loginConfirmation_forgotPassBtn, "method 'onForgotBtnClick'");
    view.setOnClickListener(new PasswordClickListener(target, 3));
  }
}
