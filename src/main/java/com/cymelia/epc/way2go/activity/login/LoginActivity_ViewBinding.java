/*
 * Binds LoginActivity's views to its fields and attaches their listeners right after each lookup.
 * There are seven LoginClickListener instances, each with the target and a distinct code, plus two
 * LoginTextWatcher instances for the user id and password inputs and one RememberCheckListener for
 * the checkbox. One local view variable is reused throughout. Each listener therefore attaches to
 * the view found in the statement just before it, and the pairs must stay together.
 */
package com.cymelia.epc.way2go.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.login.LoginClickListener;
import app.login.LoginTextWatcher;
import app.login.RememberCheckListener;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        super(target, source);

        View view;
        // The view is assigned inside the castView argument, so the next setOnClickListener
        // reaches this same login_language layout; moving statements between a lookup and its
        // listener would wire the listener to the wrong view.
        target.loginLayout = Utils.castView(view = Utils.findRequiredView(source, R.id.login_language, "field 'loginLayout' and method 'changeLanguage'"), R.id.login_language, "field 'loginLayout'", LinearLayout.class);
        view.setOnClickListener(new LoginClickListener(target, 1));
        target.languageText = Utils.castView(Utils.findRequiredView(source, R.id.tv_language, "field 'languageText'"), R.id.tv_language, "field 'languageText'", TextView.class);
        target.dropdownImage = Utils.castView(Utils.findRequiredView(source,  R.id.iv_dropdown, "field 'dropdownImage'"), R.id.iv_dropdown, "field 'dropdownImage'", ImageView.class);
        target.loginButton = Utils.castView(view =Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onLoginTapped'"), R.id.login_button, "field 'loginButton'", Button.class);
        view.setOnClickListener(new LoginClickListener(target, 2));
        target.loginText = Utils.castView(view =Utils.findRequiredView(source, R.id.login_input, "field 'loginText' and method 'loginTextChanged'"), R.id.login_input, "field 'loginText'", EditText.class);
        LoginTextWatcher loginTextWatcher0;
        ((TextView) view).addTextChangedListener(loginTextWatcher0 = new LoginTextWatcher(target, 0));
        target.password = Utils.castView(view = Utils.findRequiredView(source, R.id.login_password, "field 'password' and method 'passwordTextChanged'"), R.id.login_password, "field 'password'", EditText.class);
        LoginTextWatcher loginTextWatcher1;
        ((TextView) view).addTextChangedListener(loginTextWatcher1 = new LoginTextWatcher(target, 1));
        target.rememberMeCheckbox = Utils.castView(view = Utils.findRequiredView(source, R.id.login_remember_checkBox, "field 'rememberMeCheckbox' and method 'checkOptionChanged'"), R.id.login_remember_checkBox, "field 'rememberMeCheckbox'", CheckBox.class);
        CompoundButton.OnCheckedChangeListener rememberCheckListener0;
        ((CompoundButton) view).setOnCheckedChangeListener(rememberCheckListener0 = new RememberCheckListener(target));
        target.biometricLoginText = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_biometricsLogin, "field 'biometricLoginText' and method 'checkBioMetric'"), R.id.tv_biometricsLogin, "field 'biometricLoginText'", TextView.class);
        view.setOnClickListener(new LoginClickListener(target, 3));
        // From here on the views have no fields on the target, only click listeners;
        // findRequiredView still throws if any of them is missing from the layout.
        view = Utils.findRequiredView(source, R.id.login_enrollLayout, "method 'onRegistrationTap'");
        view.setOnClickListener(new LoginClickListener(target, 4));
        view = Utils.findRequiredView(source,  R.id.login_getCashLayout , "method 'onGetCashTapped'");
        view.setOnClickListener(new LoginClickListener(target, 5));
        view = Utils.findRequiredView(source,  R.id.login_forgotUserId, "method 'onForgotUserIdClick'");
        view.setOnClickListener(new LoginClickListener(target, 6));
        view = Utils.findRequiredView(source, R.id.login_forgotPassword, "method 'forgotPasswordClick'");
        // Code 0 goes to the forgot-password view, so the codes 0 to 6 are each used exactly once
        // across the seven click listeners.
        view.setOnClickListener(new LoginClickListener(target, 0));
    }
}
