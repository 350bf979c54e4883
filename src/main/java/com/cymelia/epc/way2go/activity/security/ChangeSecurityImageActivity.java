/*
 * Screen for changing the security image inside the signed-in menu. onClick fills an update form
 * with the new image and alias, copies the current question and answer from the intent's
 * altAuthInfo, leaves the password fields blank and shows progress. proceed sends that form
 * through the injected service. The outcome comes back through onSecurityProfileUpdated, which
 * goes to the security menu with a success message, or through onError, which hides progress and
 * chooses a dialog or message from the error code.
 */
package com.cymelia.epc.way2go.activity.security;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.internal.measurement.n3_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.container.EpcContainer;
import com.cymelia.epc.way2go.model.AltAuthInfo;
import com.cymelia.epc.way2go.model.SecurityProfileCommonForm;
import com.cymelia.epc.way2go.model.UpdateSecurityProfileInfoForm;
import com.cymelia.epc.way2go.model.UpdateSecurityProfileInfoReturnInfo;

import app.api.AltAuthCheckService;
import app.api.SessionService;
import app.api.UpdateProfileCallback;

import app.apierror.ApiErrorCode;

import app.login.SecurityNavClickListener;

import app.ui2.AppConstants;

import di.AppComponent;

import java.text.SimpleDateFormat;

import app.listener.SecurityProfileListener;

import analytics.Analytics;

import callbacks.ActivityResultCallbacks;

import javax.inject.Provider;

public class ChangeSecurityImageActivity extends BaseSecurityImageActivity implements SecurityProfileListener, ActivityResultCallbacks {
    public AltAuthInfo altAuthInfo;
    public SecurityProfileCommonForm commonForm;
    public AltAuthCheckService presenter;
    /**
     * Built in onClick and read by proceed, so onClick has to run first.
     */
    public UpdateSecurityProfileInfoForm updateForm;

    @Override
    public final void proceed() {
        // The call is asynchronous; the result reaches this activity through the callback that
        // receives it.
        AltAuthCheckService altAuthCheckService = this.presenter;
        UpdateSecurityProfileInfoForm updateSecurityProfileInfoForm = this.updateForm;
        altAuthCheckService.api.updateSecurityProfileInfo(updateSecurityProfileInfoForm).enqueue(new UpdateProfileCallback(altAuthCheckService, this, 0));
    }

    @Override
    public final void setupForm() {
        super.setupForm();
        // Sets the same instruction text the base form already uses.
        this.form.setFormInstructionLabel(getString(R.string.securityImage_instructions));
    }

    @Override
    public final void onSecurityProfileUpdated(UpdateSecurityProfileInfoReturnInfo updateSecurityProfileInfoReturnInfo) {
        SimpleDateFormat dateFormat = Analytics.DATE_FORMAT;
        FirebaseAnalytics.getInstance(this).logEvent("flow_update_security_question", Analytics.createEventBundle(true));
        this.lifecycleHelper.hideProgress();
        // The success message travels to the security menu screen inside the extras bundle.
        this.navigator.startActivityWithExtras(this.messageHelper.createMessageBundle(R.string.changeSecurityImage_success), SecurityMenuActivity.class);
        FirebaseAnalytics.getInstance(this).logEvent("flow_update_password", Analytics.createEventBundle(true));
    }

    @Override
    public final void onError(ApiErrorCode apiErrorCode) {
        Analytics.logError(this, ApiErrorCode.findKey(apiErrorCode));
        this.lifecycleHelper.hideProgress();
        // Codes 1915 and 1917 both show the same message and offer a way to the question screen;
        // 1918 leads to the password screen.
        if (apiErrorCode == ApiErrorCode.ApiError_1915) {
            this.messageHelper.showErrorDialog(R.string.validation_error_M1915_extra, new SecurityNavClickListener(this, ChangeSecurityQuestionActivity.class, 1));
        } else if (apiErrorCode == ApiErrorCode.ApiError_1917) {
            this.messageHelper.showErrorDialog(R.string.validation_error_M1915_extra, new SecurityNavClickListener(this, ChangeSecurityQuestionActivity.class, 1));
        } else if (apiErrorCode == ApiErrorCode.ApiError_1918) {
            this.messageHelper.showErrorDialog(R.string.validation_error_M1918_extra, new SecurityNavClickListener(this, ChangeSecurityPasswordActivity.class, 1));
        } else {
            // Any other code shows the plain message tied to that code, with no navigation.
            this.messageHelper.showMessage(getString(apiErrorCode.messageId));
        }
    }

    @OnClick
    public void onClick(View view) {
        this.updateForm = new UpdateSecurityProfileInfoForm();
        this.commonForm = new SecurityProfileCommonForm();
        // Assumes the launching intent carries altAuthInfo; the current question and answer come
        // from it.
        this.altAuthInfo = (AltAuthInfo) getIntent().getExtras().getSerializable("altAuthInfo");
        this.commonForm.setImgChosen(this.imageGridField.getValue());
        this.commonForm.setImgAlias(this.secAnswerField.getValue());
        // The question is uppercased, matching the uppercased fields used by the question form.
        this.commonForm.setSecQuestion(this.altAuthInfo.getSecurityInfo().getSecQuestion().toUpperCase());
        this.commonForm.setSecAnswer(this.altAuthInfo.getSecurityInfo().getSecAnswer());
        this.commonForm.setConfirmAnswer(this.altAuthInfo.getSecurityInfo().getSecAnswer());
        // Blank passwords here mean the request changes only the image and alias; the question and
        // answer are sent back unchanged.
        this.updateForm.setCurrentPassword("");
        this.updateForm.setNewConfirmPasswd("");
        this.updateForm.setNewPassword("");
        this.updateForm.setSecProfileCommonForm(this.commonForm);
        // Every path after this must hide loading again; onSecurityProfileUpdated and onError both
        // do.
        this.lifecycleHelper.showProgress();
        AppConstants.screenName = getString(R.string.screen_security_image_change);
        n3_2.k(this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The drawer layout is set up with the image layout after the base onCreate has already
        // inflated it.
        setupDrawerLayout(R.layout.activity_base_security_image);
        ButterKnife.bind(this);
        AppComponent appComponent = ((EpcContainer) getApplication()).appComponent;
        AltAuthCheckService altAuthCheckService = (AltAuthCheckService) ((Provider) appComponent.altAuthCheckServiceProvider).get();
        this.sessionApi = (SessionService) ((Provider) appComponent.sessionServiceProvider).get();
        this.presenter = (AltAuthCheckService) ((Provider) appComponent.altAuthCheckServiceProvider).get();
        setupDrawerToggle();
        showDoneButton();
        showTitle(getString(R.string.changeSecurityImage));
        // setupForm runs again after the base onCreate ran it, so form and the field references
        // point to this second build.
        setupForm();
        checkMenuItem(R.id.security_menu_item);
        // The done button starts disabled until the form reports it valid.
        updateDoneButton(false);
        Analytics.logScreen(this, R.string.screen_security_image_change);
    }
}
