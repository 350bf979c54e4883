/*
 * Changes the user's security question and answer, keeping the image from the "altAuthInfo" extra
 * and sending empty password fields. onCreate sets up the drawer layout and the inherited question
 * form. onClick builds the UpdateSecurityProfileInfoForm, shows progress and calls n3_2.k, and
 * proceed sends it with updateSecurityProfileInfo. Success leads to SecurityMenuActivity with a
 * success message, while errors 1916 and 1918 offer routes to the image and password screens.
 */
package com.cymelia.epc.way2go.activity.security;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.internal.measurement.n3_2;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.container.EpcContainer;
import com.cymelia.epc.way2go.model.AltAuthInfo;
import com.cymelia.epc.way2go.model.SecurityProfileCommonForm;
import com.cymelia.epc.way2go.model.UpdateSecurityProfileInfoForm;
import com.cymelia.epc.way2go.model.UpdateSecurityProfileInfoReturnInfo;

import analytics.Analytics;

import app.apierror.ApiErrorCode;

import app.listener.SecurityProfileListener;

import app.alerts.AppUtils;

import di.AppComponent;

import app.login.SecurityNavClickListener;

import javax.inject.Provider;

import app.api.AltAuthCheckService;
import app.api.SessionService;
import app.api.UpdateProfileCallback;

import callbacks.ActivityResultCallbacks;

import app.ui2.AppConstants;

public class ChangeSecurityQuestionActivity extends BaseSecurityQuestionActivity implements SecurityProfileListener, ActivityResultCallbacks {

    public UpdateSecurityProfileInfoForm updateProfileForm;
    public SecurityProfileCommonForm commonProfileForm;
    public AltAuthInfo altAuthInfo;

    public AltAuthCheckService securityPresenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupDrawerLayout(R.layout.activity_base_security_question);
        ButterKnife.bind(this);
        AppComponent component = ((EpcContainer) getApplication()).appComponent;
        AltAuthCheckService altAuthService = (AltAuthCheckService) ((Provider) component.altAuthCheckServiceProvider).get();
        sessionApi = (SessionService) ((Provider) component.sessionServiceProvider).get();
        securityPresenter = (AltAuthCheckService) ((Provider) component.altAuthCheckServiceProvider).get();
        setupDrawerToggle();
        showDoneButton();

        showTitle(getString(R.string.changeSecurityQuestion));
        setupForm();
        checkMenuItem(R.id.security_menu_item);

        Analytics.logScreen(this, R.string.screen_security_question_change);
    }

    @Override
    public final void setupForm() {
        // The inherited setup runs first; only the instruction label is then set on the form it
        // provides.
        super.setupForm();

        form.setFormInstructionLabel(getString(R.string.securityQuestion_instructions));
    }

    @Override
    public final void setDoneButtonEnabled(boolean enabled) {
        // This screen has no separate save button, so only the top done button is toggled.
        updateDoneButton(enabled);
    }

    @Override
    public final void proceed() {
        // Always the plain, non-V4 endpoint with callback tag 0, as in
        // ChangeSecurityPasswordActivity's drawer mode.
        securityPresenter.api.updateSecurityProfileInfo(updateProfileForm).enqueue(new UpdateProfileCallback(securityPresenter, this, 0));
    }

    @Override
    public final void onSecurityProfileUpdated(UpdateSecurityProfileInfoReturnInfo returnInfo) {
        // The progress shown in onClick is hidden before moving on to SecurityMenuActivity.
        lifecycleHelper.hideProgress();
        navigator.startActivityWithExtras(messageHelper.createMessageBundle(R.string.changeSecurityQuestion_success), SecurityMenuActivity.class);
    }

    @Override
    public final void onError(ApiErrorCode errorCode) {

        lifecycleHelper.hideProgress();

        Analytics.logError(this, ApiErrorCode.findKey(errorCode));

        // 1916 and 1918 show a dialog whose SecurityNavClickListener points to the image or
        // password screen; any other code shows its messageId text.
        if (errorCode == ApiErrorCode.ApiError_1916) {
            messageHelper.showErrorDialog(R.string.validation_error_M1916_extra, new SecurityNavClickListener(this, ChangeSecurityImageActivity.class, 3));
        } else if (errorCode == ApiErrorCode.ApiError_1918) {
            messageHelper.showErrorDialog(R.string.validation_error_M1918_extra, new SecurityNavClickListener(this, ChangeSecurityPasswordActivity.class, 3));
        } else {
            messageHelper.showMessage(getString(errorCode.messageId));
        }

    }

    @OnClick
    public void onClick(View v) {
        updateProfileForm = new UpdateSecurityProfileInfoForm();
        commonProfileForm = new SecurityProfileCommonForm();
        // Needs the "altAuthInfo" extra, as SecurityChallengeActivity supplies; only its image id
        // and alias are used here, with the alias upper-cased.
        altAuthInfo = (AltAuthInfo)getIntent().getExtras().getSerializable("altAuthInfo");
        commonProfileForm.setSecQuestion(questionSpinner.getValue());
        // The answer passes through AppUtils.encryptAes once, and that same result fills the
        // confirmation, so the two values sent are always equal.
        commonProfileForm.setSecAnswer(AppUtils.encryptAes(answerField.getValue()));
        commonProfileForm.setConfirmAnswer(commonProfileForm.getSecAnswer());

        commonProfileForm.setImgChosen(altAuthInfo.getSecurityInfo().getImgChosen());
        commonProfileForm.setImgAlias(altAuthInfo.getSecurityInfo().getImgAlias().toUpperCase());

        // Empty strings go out for all three password fields; only the common form carries new
        // values.
        updateProfileForm.setCurrentPassword("");
        updateProfileForm.setNewPassword("");
        updateProfileForm.setNewConfirmPasswd("");
        updateProfileForm.setSecProfileCommonForm(commonProfileForm);
        lifecycleHelper.showProgress();

        AppConstants.screenName = getString(R.string.screen_security_question_change);
        n3_2.k(this);
    }

}
