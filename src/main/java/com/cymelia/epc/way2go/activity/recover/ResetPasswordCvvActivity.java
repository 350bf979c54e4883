/*
 * First step of password reset, reusing the inherited card-and-CVV screen. onCreate reads the auth
 * type and login from the intent extras, so the activity must be started with both.
 * buildFormFields builds a ResetPasswordForm from the encrypted card number and CVV and the
 * uppercased login. It then passes that form, with the auth type, to
 * ResetPasswordPersonalInfoActivity. Back goes to LoginActivity rather than to the previous
 * screen.
 */
package com.cymelia.epc.way2go.activity.recover;

import analytics.Analytics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.login.LoginActivity;
import com.cymelia.epc.way2go.activity.signup.SignUpCardCvvActivity;
import com.cymelia.epc.way2go.model.AuthTypeInfo;
import com.cymelia.epc.way2go.model.ResetPasswordForm;

import app.ui2.AppConstants;

import app.alerts.AppUtils;

public class ResetPasswordCvvActivity extends SignUpCardCvvActivity {

    public AuthTypeInfo authTypeInfo;

    public String login;

    @Override
    public final void buildFormFields() {

        lifecycleHelper.showProgress();

        // No request is sent here; the form travels to the next screen under CVV_FORM_KEY,
        // together with the auth type.
        ResetPasswordForm resetForm = new ResetPasswordForm();
        resetForm.setCvv(AppUtils.encryptAes(cvvModel.value));
        resetForm.setCardNbr(AppUtils.encryptAes(cardNumberModel.value));
        // login must be non-null, as it is uppercased before it is stored.
        resetForm.setLogin(login.toUpperCase());

        Bundle b = new Bundle();
        b.putSerializable("CVV_FORM_KEY", resetForm);
        b.putSerializable("AUTH_TYPE_BUNDLE", authTypeInfo);

        navigator.startActivityWithExtras(b, ResetPasswordPersonalInfoActivity.class);
    }

    @Override
    @OnClick
    public void onBackPressed() {
        navigator.startActivityFor(LoginActivity.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        authTypeInfo = (AuthTypeInfo)
                getIntent().getExtras().getSerializable("AUTH_TYPE_BUNDLE");
        login = getIntent().getExtras().getString("CHECK_LOGIN_FORM");

        showTitle(getString(R.string.passwordReset_title));

        instructionsLabel.setText(R.string.passwordReset_subtitle_1);
        privacyPolicy.setVisibility(View.GONE);

        Analytics.logScreen(
                this, R.string.screen_login_recovery_cardNbr);

        AppConstants.showPrivacyLink = false;
    }

    @Override
    public final void startActivityForResult(Intent intent,
                                       int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }
}
