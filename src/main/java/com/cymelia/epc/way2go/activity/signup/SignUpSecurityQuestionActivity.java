/*
 * First sign-up step. It builds a new security profile form from the "setNewUserAuthForm" extra,
 * the chosen question and the answer encrypted with AppUtils.encryptAes, then opens
 * SignUpSecurityImageActivity with it. Nothing is sent to the server from this screen; done and
 * onFormBuilt both go straight to the next activity. The error and profile-saved callbacks only
 * clear progress, and for errors they also log and show the message.
 */
package com.cymelia.epc.way2go.activity.signup;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.login.LoginActivity;
import com.cymelia.epc.way2go.activity.security.BaseSecurityQuestionActivity;
import com.cymelia.epc.way2go.model.NoticeInfo;
import com.cymelia.epc.way2go.model.SecurityProfileCommonForm;
import com.cymelia.epc.way2go.model.SetNewUserAuthForm;
import com.cymelia.epc.way2go.model.SetSecurityProfileForm;

import callbacks.SecuritySetupCallbacks;

import app.ui2.AppConstants;

import app.alerts.AppUtils;

import app.apierror.ApiErrorCode;

import analytics.Analytics;

public class SignUpSecurityQuestionActivity extends BaseSecurityQuestionActivity implements SecuritySetupCallbacks {

    public SetSecurityProfileForm securityProfileForm;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        showTitle(getString(R.string.signUp));
        setDoneButtonForward();
        updateDoneButton(false);

        Analytics.logScreen(this, R.string.screen_sign_up_security_question);
        AppConstants.inForeground = true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppConstants.inForeground = false;
    }

    @OnClick
    public void cancelClicked() {
        navigator.startActivityFor(LoginActivity.class);
    }

    @OnClick
    public void doneTapped() {
        saveSecurityQuestion();
    }

    @Override
    public final void onFormBuilt() {
        saveSecurityQuestion();
    }

    public final void saveSecurityQuestion() {


        // A fresh form each time, so tapping done twice does not carry earlier values into the
        // next screen.
        securityProfileForm = new SetSecurityProfileForm();

        // Requires the intent to carry the new-user auth form under "setNewUserAuthForm".
        SetNewUserAuthForm authForm = (SetNewUserAuthForm) getIntent().getExtras().getSerializable("setNewUserAuthForm");

        securityProfileForm.setsAuthForm(authForm);

        SecurityProfileCommonForm profileCommonForm = new SecurityProfileCommonForm();

        profileCommonForm.setSecQuestion(questionSpinner.getValue());
        // Only the encrypted answer is stored. The confirmation is copied from it, so both fields
        // hold the same ciphertext and no second input is read.
        profileCommonForm.setSecAnswer(AppUtils.encryptAes(answerField.getValue()));
        profileCommonForm.setConfirmAnswer(profileCommonForm.getSecAnswer());

        securityProfileForm.setSecProfileCommonForm(profileCommonForm);


        final Bundle bundle = new Bundle();

        // SignUpSecurityImageActivity reads the form back under this key.
        bundle.putSerializable("setSecurityProfileForm", securityProfileForm);

        navigator.startActivityWithExtras(bundle, SignUpSecurityImageActivity.class);
    }

    @Override
    public final void onApiError(ApiErrorCode apiErrorCode) {

        Analytics.logError(this, ApiErrorCode.findKey(apiErrorCode));

        lifecycleHelper.hideProgress();

        messageHelper.showMessage(getString(apiErrorCode.messageId));
    }

    @Override
    public final void onBackPressed() {
        navigator.startActivityFor(LoginActivity.class);
    }

    @Override
    public final void onSecurityProfileSaved(final NoticeInfo noticeInfo) {

        // Only hides progress; navigation from this screen happens in saveSecurityQuestion, not
        // here.
        lifecycleHelper.hideProgress();

    }
}
