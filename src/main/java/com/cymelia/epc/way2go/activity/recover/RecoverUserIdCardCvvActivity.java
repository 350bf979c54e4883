/*
 * First step of user-id recovery, reusing the card-and-CVV screen of SignUpCardCvvActivity with
 * recovery text. buildFormFields shows progress and fills securityQuestionForm with the card
 * number and CVV, each passed through AppUtils.encryptAes, plus the saved language. proceed then
 * sends that form to getSecurityQuestion, so buildFormFields must have run first or the field is
 * still null. Any API error is logged, hides the progress indicator and shows its message text.
 */
package com.cymelia.epc.way2go.activity.recover;

import analytics.Analytics;

import android.os.Bundle;
import android.view.View;

import callbacks.ErrorListener;

import com.google.android.gms.internal.measurement.n3_2;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.signup.SignUpCardCvvActivity;
import com.cymelia.epc.way2go.model.SecurityQuestionForm;

import app.ui2.CommonHelpers;

import app.ui2.AppConstants;

import app.apierror.ApiErrorCode;

import app.network.ResponseCallback;

import app.api.ProfileService;

import app.alerts.AppUtils;

public class RecoverUserIdCardCvvActivity extends SignUpCardCvvActivity
        implements ErrorListener {

    public SecurityQuestionForm securityQuestionForm;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void buildFormFields() {

        lifecycleHelper.showProgress();

        securityQuestionForm = new SecurityQuestionForm();
        securityQuestionForm.setCardNbr(AppUtils
                .encryptAes(cardNumberModel.value));
        securityQuestionForm.setCvv(AppUtils
                .encryptAes(cvvModel.value));

        // CommonHelpers.toLanguageId turns the saved language index into the id carried by the
        // form.
        securityQuestionForm.setLanguageId(CommonHelpers.toLanguageId(getSavedLanguageIndex()));
        AppConstants.screenName = getString(R.string.screen_login_recovery_cardNbr);

        n3_2.k(this);

        Analytics.logScreen(this, R.string.screen_login_recovery_cardNbr);
    }

    @Override
    public final void onError(ApiErrorCode error) {
        Analytics.logError(this, ApiErrorCode.findKey(error));
        lifecycleHelper.hideProgress();
        messageHelper.showMessage(getString(error.messageId));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle(getString(R.string.login_forgotUserId));
        // The done button starts disabled, and the privacy link is hidden both on screen and
        // through the static AppConstants flag, which any later reader of that flag also sees.
        updateDoneButton(false);
        instructionsLabel.setText(R.string.loginRecovery_subtitle);
        privacyPolicy.setVisibility(View.GONE);
        AppConstants.showPrivacyLink = false;
    }

    @Override
    public final void proceed() {
        ProfileService service = accountApi;
        service.api.getSecurityQuestion(securityQuestionForm).enqueue(new ResponseCallback(
                service, this, 4));
    }
}
