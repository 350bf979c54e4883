/*
 * Final step of password reset: it takes a ResetPasswordForm from the intent, asks for the new
 * password twice and sends the reset request. onCreate builds a one-section form whose confirm
 * field is checked against the new one. doneTapped hides the keyboard and shows progress. proceed
 * puts both encrypted passwords into the form and calls resetPassword. The reply ends in
 * onSuccess, which opens login with a message, or in onError, which picks a dialog by error code.
 */
package com.cymelia.epc.way2go.activity.recover;

import analytics.Analytics;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import host.ApiResultListener;

import com.google.android.gms.internal.measurement.n3_2;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity;
import com.cymelia.epc.way2go.activity.form.Form;
import com.cymelia.epc.way2go.activity.form.FormSection;
import com.cymelia.epc.way2go.activity.form.field.FormEditTextFieldIcon;
import com.cymelia.epc.way2go.activity.login.LoginActivity;
import com.cymelia.epc.way2go.container.EpcContainer;
import com.cymelia.epc.way2go.model.ResetPasswordForm;

import app.ui2.AppConstants;

import javax.inject.Provider;

import app.apierror.ApiErrorCode;

import handlers.DialogActionListener;

import di.AppComponent;

import app.network.ResponseCallback;

import callbacks.ActivityResultCallbacks;

import app.api.AltAuthCheckService;
import app.api.ProfileService;
import app.api.SessionService;

import app.alerts.AppUtils;

import listener.ToggleCallback;

import validation.FormatValidator;
import validation.MatchValidator;

public class ResetPasswordConfirmActivity extends BaseActivity implements ToggleCallback, ApiResultListener, ActivityResultCallbacks {

    /**
     * Read from the PERSONAL_FORM_KEY extra; proceed adds only the two new passwords to it.
     */
    public ResetPasswordForm resetPasswordForm;

    public FormEditTextFieldIcon newPasswordField;

    public FormEditTextFieldIcon confirmPasswordField;

    public ProfileService passwordService;

    public static final int DEFAULT_INDEX = 0;

    /**
     * Hides the keyboard only when a view has focus and shows progress; unlike proceed it reads no
     * field values.
     */
    @OnClick
    public void doneTapped() {

        if (getCurrentFocus() != null) {
            dialogHelper.hideKeyboard(getCurrentFocus().getWindowToken());
        }
        lifecycleHelper.showProgress();

        n3_2.k(this);
    }

    /**
     * Logs the error and hides progress, then groups codes by dialog action: 1010 and 1011 use
     * action 1; 104, 1017 and 1018 use action 2; 1015 uses action 3; any other code only shows its
     * message.
     */
    @Override
    public final void onError(ApiErrorCode error) {

        Analytics.logError(this, ApiErrorCode.findKey(error));

        lifecycleHelper.hideProgress();

        if (error == ApiErrorCode.ApiError_1010_ResetPasswordAccountInvalid ||
                error == ApiErrorCode.ApiError_1011_ResetPasswordInvalidCardOrCvv) {

            messageHelper.showErrorDialog(
                    error.messageId, new DialogActionListener(this, 1));

        } else if (error == ApiErrorCode.ApiError_104_ResetPasswordInputsNotAuthenticated ||
                error == ApiErrorCode.ApiError_1017_ResetPasswordPasswordOrUserIdIncorrect ||
                error == ApiErrorCode.ApiError_1018_ResetPasswordPasswordLockedOut) {

            messageHelper.showErrorDialog(
                    error.messageId, new DialogActionListener(this, 2));

        } else if (error == ApiErrorCode.ApiError_1015_ResetPasswordErrorOccured) {

            messageHelper.showErrorDialog(
                    error.messageId, new DialogActionListener(this, 3));

        } else {

            messageHelper.showMessage(getString(error.messageId));
        }
    }

    @Override
    @OnClick
    public void onBackPressed() {
        // With CLEAR_TOP and SINGLE_TOP, an existing LoginActivity in the task is reused, the
        // screens above it are removed and the intent goes to its onNewIntent instead of a new
        // instance.
        navigator.startActivityWithFlags(
                Intent.
                        FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.
                                FLAG_ACTIVITY_SINGLE_TOP,
                LoginActivity.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        addLayoutWithParent(R.layout.activity_reset_password_confirm, contentLayout);

        EpcContainer epcContainer = (EpcContainer)
                getApplication();
        AppComponent appComponent = epcContainer.appComponent;
        AltAuthCheckService altAuthCheckService = (AltAuthCheckService) ((Provider) appComponent.altAuthCheckServiceProvider).get();
        sessionApi = (SessionService) ((Provider) appComponent.sessionServiceProvider).get();
        passwordService = (ProfileService) ((Provider) appComponent.profileServiceProvider).get();

        // The done button starts disabled; the form reports validation to this activity through
        // setFormValidationListener.
        updateDoneButton(false);

        // Without the PERSONAL_FORM_KEY extra the activity is finished; with it the form is
        // deserialized from the extras.
        if (!getIntent().hasExtra("PERSONAL_FORM_KEY")) {
            finish();
        } else {
            resetPasswordForm = (ResetPasswordForm) getIntent().getExtras().getSerializable("PERSONAL_FORM_KEY");
        }

        showTitle(getString(R.string.passwordReset_title));

        Form form = new Form(this);
        form.setFormInstructionLabel(getString(R.string.changePassword_instructions));
        form.setFormValidationListener(this);
        FormSection formSection = new FormSection(this);

        newPasswordField = new FormEditTextFieldIcon(this);
        newPasswordField.setLabel(getString(R.string.passwordReset_password_label));
        newPasswordField.setHint(getString(R.string.passwordReset_password_hint));
        // The new password must pass FormatValidator and, unlike the recovery answer field, is not
        // uppercased.
        newPasswordField.addValidator(new FormatValidator(getString(R.string.format_validator_text)));
        newPasswordField.setSecure(true);
        newPasswordField.setUppercased(false);

        confirmPasswordField = new FormEditTextFieldIcon(this);
        confirmPasswordField.setLabel(getString(R.string.passwordReset_confirmation_label));
        // MatchValidator holds newPasswordField and checks the confirm field against it, so
        // newPasswordField must be built first.
        confirmPasswordField.addValidator(new MatchValidator(newPasswordField, getString(R.string.passwordReset_confirmation_validator)));
        confirmPasswordField.setSecure(true);
        confirmPasswordField.setUppercased(false);

        formSection.addField(newPasswordField);
        formSection.addField(confirmPasswordField);

        form.addSection(formSection);

        addViewToContainer(form, R.id.reset_password_container);

        Analytics.logScreen(
                this, R.string.screen_password_reset_confirmation);
    }

    /**
     * The password is reset: login tells so, and the next login uses the new password.
     */
    @Override
    public final void onSuccess() {
        lifecycleHelper.hideProgress();
        navigator.startLoginActivity(messageHelper.createMessageBundle(R.string.passwordReset_success));
    }

    @Override
    public final void proceed() {
        // Each value goes through AppUtils.encryptAes separately, so the request carries the
        // confirmation as well as the new password.
        resetPasswordForm.setNewPassword(AppUtils.encryptAes(newPasswordField.getValue()));
        resetPasswordForm.setNewConfirmPasswd(AppUtils.encryptAes(confirmPasswordField.getValue()));

        AppConstants.screenName = getString(R.string.screen_password_reset_confirmation);

        final ProfileService PS = passwordService;
        PS.api.resetPassword(resetPasswordForm).enqueue(new ResponseCallback(
                PS, this, 10));
    }
}
