/*
 * Middle step of the sign-up chain. It takes the security profile form from
 * SignUpSecurityQuestionActivity, adds the chosen security image and its alias, and shows progress
 * on done or onFormBuilt. proceed posts the profile to the server. When onSecurityProfileSaved
 * returns the notice info, the form and that info are both passed on to
 * SignUpNoticeSettingsActivity. Errors are logged and shown, and error code ApiError_1917 closes
 * the screen instead.
 */
package com.cymelia.epc.way2go.activity.signup;

import android.content.DialogInterface;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.internal.measurement.n3_2;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.login.LoginActivity;
import com.cymelia.epc.way2go.activity.security.BaseSecurityImageActivity;
import com.cymelia.epc.way2go.container.EpcContainer;
import com.cymelia.epc.way2go.model.NoticeInfo;
import com.cymelia.epc.way2go.model.SetSecurityProfileForm;

import app.network.ResponseCallback;

import di.AppComponent;

import app.api.ProfileService;

import callbacks.SecuritySetupCallbacks;

import app.apierror.ApiErrorCode;

import javax.inject.Provider;

import analytics.Analytics;

import app.ui2.AppConstants;

import app.api.SessionService;

import app.api.AltAuthCheckService;

import callbacks.ActivityResultCallbacks;

public class SignUpSecurityImageActivity extends BaseSecurityImageActivity implements SecuritySetupCallbacks, ActivityResultCallbacks {

    /**
     * Reloaded from the intent extra on each save, so it holds the latest image choice only after
     * saveSecurityImage has run.
     */
    public SetSecurityProfileForm securityProfileForm;
    public ProfileService imageRepo;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        AppComponent component = ((EpcContainer) getApplication()).appComponent;
        AltAuthCheckService altAuthRepo = (AltAuthCheckService) ((Provider) component.altAuthCheckServiceProvider).get();
        sessionApi = (SessionService) ((Provider) component.sessionServiceProvider).get();
        imageRepo = (ProfileService) ((Provider) component.profileServiceProvider).get();

        showTitle(getString(R.string.signUp));
        setDoneButtonForward();
        updateDoneButton(false);

        Analytics.logScreen(this, R.string.screen_sign_up_security_image);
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
        saveSecurityImage();
    }

    @Override
    public final void onFormBuilt() {
        saveSecurityImage();
    }

    // sends the security profile to the server
    @Override
    public final void proceed() {
        // Posts the profile with a ResponseCallback tagged 13; success arrives in
        // onSecurityProfileSaved.
        imageRepo.api.setSecurityProfile(securityProfileForm).enqueue(new ResponseCallback(imageRepo, this, 13));
    }

    public final void saveSecurityImage() {
        // Requires the intent to carry the "setSecurityProfileForm" extra written by
        // SignUpSecurityQuestionActivity.
        securityProfileForm = (SetSecurityProfileForm) getIntent().getExtras().getSerializable("setSecurityProfileForm");
        // The alias text is taken from secAnswerField and the image from imageGridField.
        securityProfileForm.getSecProfileCommonForm().setImgAlias(secAnswerField.getValue());
        securityProfileForm.getSecProfileCommonForm().setImgChosen(imageGridField.getValue());

        AppConstants.screenName = getString(R.string.screen_sign_up_security_image);

        n3_2.k(this);

        lifecycleHelper.showProgress();
    }


    @Override
    public final void onApiError(ApiErrorCode apiErrorCode) {
        Analytics.logError(this, ApiErrorCode.findKey(apiErrorCode));

        lifecycleHelper.hideProgress();

        // ApiError_1917 gets a dialog whose button finishes this activity; any other code leaves
        // the user here with a plain message.
        if (apiErrorCode == ApiErrorCode.ApiError_1917) {
            messageHelper.showErrorDialog(apiErrorCode.messageId, this::onApiErrorMessage);
        } else {
            messageHelper.showMessage(getString(apiErrorCode.messageId));
        }
    }

    /**
     * Closes the screen, returning to whatever activity lies below it in the task.
     */
    private void onApiErrorMessage(DialogInterface dialog, int i) {
        finish();
    }


    @Override
    public final void onSecurityProfileSaved(NoticeInfo result) {
        lifecycleHelper.hideProgress();

        /*
        on success, go to NoticeSettings Activity passing SecurityProfile form
		 */

        final Bundle bundle = new Bundle();

        // These key names must match what SignUpNoticeSettingsActivity reads in onCreate.
        bundle.putSerializable("setSecurityProfileForm", securityProfileForm);
        bundle.putSerializable("noticeInfo", result);

        navigator.startActivityWithExtras(bundle, SignUpNoticeSettingsActivity.class);
    }

    @Override
    public final void onBackPressed() {
        // Back and cancel both leave sign-up for the login screen.
        navigator.startActivityFor(LoginActivity.class);
    }

}
