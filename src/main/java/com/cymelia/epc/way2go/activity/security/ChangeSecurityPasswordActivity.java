/*
 * Lets the user change their login password in one of two modes, chosen by the "FROM_BUNDLE_KEY"
 * extra. In "login_password" mode there is no drawer, the cancel button is hidden and back presses
 * ask for confirmation; any other value gives the drawer-based change screen. onCreate builds a
 * three-field form. onClick packs the field values, each passed through AppUtils.encryptAes, into
 * an UpdateSecurityProfileInfoForm and calls n3_2.k, and proceed() sends whichever request the
 * signOutPending and loginPasswordUpdate flags select. The SecurityProfileListener and
 * TouchIdCallbacks overrides handle the outcomes; outside "login_password" mode, a successful
 * change with biometrics on also sends the stored biometric token for refresh.
 */
package com.cymelia.epc.way2go.activity.security;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.internal.measurement.n3_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity;
import com.cymelia.epc.way2go.activity.form.Form;
import com.cymelia.epc.way2go.activity.form.FormSection;
import com.cymelia.epc.way2go.activity.form.field.FormEditTextFieldIcon;
import com.cymelia.epc.way2go.activity.login.LoginActivity;
import com.cymelia.epc.way2go.container.EpcContainer;
import com.cymelia.epc.way2go.model.AltAuthInfo;
import com.cymelia.epc.way2go.model.EnableTouchIdModel;
import com.cymelia.epc.way2go.model.RefreshTouchIdForm;
import com.cymelia.epc.way2go.model.SecurityProfileCommonForm;
import com.cymelia.epc.way2go.model.UpdateSecurityProfileInfoForm;
import com.cymelia.epc.way2go.model.UpdateSecurityProfileInfoReturnInfo;

import actions.ActivityActionListener;

import analytics.Analytics;

import app.apierror.ApiErrorCode;

import app.listener.SecurityProfileListener;
import callbacks.TouchIdCallbacks;

import app.alerts.AppUtils;

import di.AppComponent;

import androidx.appcompat.app.AlertDialog;

import listener.ToggleCallback;

import app.login.SecurityNavClickListener;

import app.network.ResponseCallback;

import javax.inject.Provider;

import app.api.AltAuthCheckService;
import app.api.SessionService;
import app.api.UpdateProfileCallback;

import session.SessionHolder;

import callbacks.ActivityResultCallbacks;

import app.ui2.AppConstants;
import app.ui2.CommonHelpers;

import validation.FormatValidator;
import validation.MatchValidator;
import validation.RequiredValidator;

public class ChangeSecurityPasswordActivity extends BaseActivity implements ToggleCallback, SecurityProfileListener, TouchIdCallbacks, ActivityResultCallbacks {

    @BindView(R.id.navigation_title) TextView textView;
    @BindView(R.id.save_btn) Button saveButton;

    /**
     * Built fresh on each onClick and read by proceed, so proceed sends whatever the most recent
     * tap built.
     */
    public UpdateSecurityProfileInfoForm updateProfileForm;
    public SecurityProfileCommonForm commonProfileForm;
    public FormEditTextFieldIcon oldPasswordField, newPasswordField, confirmPasswordField;
    /**
     * Stays empty unless the launching intent carries "FROM_BUNDLE_KEY". Every read compares it
     * case-insensitively with "login_password", so a missing extra always selects the drawer-based
     * mode.
     */
    public String fromScreen = "";
    public AltAuthCheckService securityPresenter;
    public SessionService touchIdPresenter;

    /**
     * Set by onClick in "login_password" mode and cleared by proceed before sending, so it selects
     * the V4 endpoint for one request only.
     */
    public boolean loginPasswordUpdate = false;
    public AltAuthInfo altAuthInfo;
    /**
     * Checked first by proceed and cleared there; when true it takes precedence over the password
     * update and sends a logout instead.
     */
    public boolean signOutPending = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The "" default keeps fromScreen non-null when the key is absent.
            fromScreen = extras.getString("FROM_BUNDLE_KEY", "");
        }

        if (fromScreen.equalsIgnoreCase("login_password")) {

            addLayout(R.layout.activity_change_security_password);
            ButterKnife.bind(this);

            // override the title's default margin
            RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Converts 16dp to pixels for the current screen; at a density of 2.0 this is 32 px,
            // used as the left margin only.
            final int margin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16,
                    getResources().getDisplayMetrics());
            titleLayoutParams.setMargins(margin, 0, 0, 0);
            textView.setLayoutParams(titleLayoutParams);

            // With cancel hidden, leaving this mode goes through the confirmation in
            // onBackPressed.
            hideCancelButton();

            showTitle(getString(R.string.forceUpdatePassword_title));
        } else {
            // Same content layout, but wrapped in the navigation drawer, with the security menu
            // item checked.
            setupDrawerLayout(R.layout.activity_change_security_password);
            ButterKnife.bind(this);
            setupDrawerToggle();
            checkMenuItem(R.id.security_menu_item);
            showTitle(getString(R.string.passwordChange));
        }

        AppComponent component = ((EpcContainer) getApplication()).appComponent;
        AltAuthCheckService altAuthService = (AltAuthCheckService) ((Provider) component.altAuthCheckServiceProvider).get();
        sessionApi = (SessionService) ((Provider) component.sessionServiceProvider).get();

        securityPresenter = (AltAuthCheckService) ((Provider) component.altAuthCheckServiceProvider).get();
        touchIdPresenter = (SessionService) ((Provider) component.sessionServiceProvider).get();

        showDoneButton();

        FormSection formSection;

        Form form = new Form(this);
        if (fromScreen.equalsIgnoreCase("login_password")) {
            form.setFormInstructionLabel(getString(R.string.forceUpdatePassword_instructions));
        } else {
            form.setFormInstructionLabel(getString(R.string.changePassword_instructions));
        }
        form.setFormValidationListener(this);

        formSection = new FormSection(this);

        oldPasswordField = new FormEditTextFieldIcon(this);
        oldPasswordField.setLabel(getString(R.string.changePassword_oldPassword_label));
        oldPasswordField.addValidator(new RequiredValidator(getString(R.string.validation_required_empty), 1));
        oldPasswordField.setSecure(true);
        formSection.addField(oldPasswordField);

        newPasswordField = new FormEditTextFieldIcon(this);
        newPasswordField.setLabel(getString(R.string.changePassword_newPassword_label));
        newPasswordField.setHint(getString(R.string.passwordReset_password_hint));
        newPasswordField.addValidator(new FormatValidator(getString(R.string.format_validator_text)));
        newPasswordField.setSecure(true);
        formSection.addField(newPasswordField);

        confirmPasswordField = new FormEditTextFieldIcon(this);
        confirmPasswordField.setLabel(getString(R.string.changePassword_newPasswordConfirm_label));
        // MatchValidator is given the new-password field itself rather than its text.
        confirmPasswordField.addValidator(new MatchValidator(newPasswordField, getString(R.string.passwordReset_confirmation_validator)));
        confirmPasswordField.setSecure(true);
        formSection.addField(confirmPasswordField);

        form.addSection(formSection);

        addViewToContainer(form, R.id.change_security_password_layout);

        // Both submit controls start disabled; setDoneButtonEnabled is what changes the two of
        // them together.
        updateDoneButton(false);
        setButtonState(false, saveButton);

        Analytics.logScreen(this, R.string.screen_password_change);
    }

    @OnClick
    public void onClick(View v) {
        // Each tap creates new form objects, so nothing from an earlier attempt is carried over.
        updateProfileForm = new UpdateSecurityProfileInfoForm();
        commonProfileForm = new SecurityProfileCommonForm();
        updateProfileForm.setCurrentPassword(AppUtils.encryptAes(oldPasswordField.getValue()));
        updateProfileForm.setNewPassword(AppUtils.encryptAes(newPasswordField.getValue()));
        updateProfileForm.setNewConfirmPasswd(AppUtils.encryptAes(confirmPasswordField.getValue()));

        // In "login_password" mode the common part stays empty and loginPasswordUpdate is raised
        // so proceed picks the V4 endpoint.
        if (fromScreen.equalsIgnoreCase("login_password")) {
            updateProfileForm.setSecProfileCommonForm(commonProfileForm);
            lifecycleHelper.showProgress();
            AppConstants.screenName = getString(R.string.screen_password_change);
            loginPasswordUpdate = true;
            n3_2.k(this);
        } else {
            // Needs an "altAuthInfo" extra, the key SecurityChallengeActivity puts on the intent
            // it starts. The current question (upper-cased), answer and image are copied from it
            // so the profile update resends them alongside the new password.
            altAuthInfo = (AltAuthInfo)getIntent().getExtras().getSerializable("altAuthInfo");
            commonProfileForm.setSecQuestion(altAuthInfo.getSecurityInfo().getSecQuestion().toUpperCase());
            commonProfileForm.setSecAnswer(altAuthInfo.getSecurityInfo().getSecAnswer());
            // The stored answer fills both the answer and its confirmation, so the two always
            // match.
            commonProfileForm.setConfirmAnswer(altAuthInfo.getSecurityInfo().getSecAnswer());

            commonProfileForm.setImgChosen(altAuthInfo.getSecurityInfo().getImgChosen());
            commonProfileForm.setImgAlias(altAuthInfo.getSecurityInfo().getImgAlias());

            updateProfileForm.setSecProfileCommonForm(commonProfileForm);
            lifecycleHelper.showProgress();
            AppConstants.screenName = getString(R.string.screen_password_change);
            loginPasswordUpdate = false;
            n3_2.k(this);
        }

    }

    @Override
    public final void setDoneButtonEnabled(boolean enabled) {
        updateDoneButton(enabled);
        if (saveButton != null) {
            setButtonState(enabled, saveButton);
        }
    }

    @Override
    public final void proceed() {
        // A pending sign-out is handled before any profile update, and each flag is cleared before
        // its request goes out so a later call does not repeat it. UpdateProfileCallback gets 1
        // for the V4 call and 0 for the plain one.
        if (signOutPending) {
            signOutPending = false;
            touchIdPresenter.api.logout().enqueue(new ResponseCallback(touchIdPresenter, this, 21));

            // The LoginActivity launch starts right after the logout is enqueued, without waiting
            // for its reply.
            navigator.startActivityWithFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP, LoginActivity.class);

        } else
        if (loginPasswordUpdate) {
            loginPasswordUpdate = false;
            securityPresenter.api.updateSecurityProfileInfoV4(updateProfileForm).enqueue(new UpdateProfileCallback(securityPresenter, this, 1));
        } else {
            securityPresenter.api.updateSecurityProfileInfo(updateProfileForm).enqueue(new UpdateProfileCallback(securityPresenter, this, 0));
        }
    }

    @Override
    public final void onSecurityProfileUpdated(UpdateSecurityProfileInfoReturnInfo updateSecurityProfileInfoReturnInfo) {

        // Logged before the mode check, so both modes report the success event.
        FirebaseAnalytics.getInstance(this).logEvent("flow_update_password", Analytics.createEventBundle(true));


        if (fromScreen.equalsIgnoreCase("login_password")) {
            lifecycleHelper.hideProgress();
            // getGreenPopUpShow returns an object; both null checks come before unboxing it, so a
            // missing reply or a missing flag just skips the opt-in.
            if(updateSecurityProfileInfoReturnInfo != null && updateSecurityProfileInfoReturnInfo.getGreenPopUpShow() != null && updateSecurityProfileInfoReturnInfo.getGreenPopUpShow()) {
                CommonHelpers.setPaperlessPopupOptIn(this, true);
            }

            // No screen is started here; what follows the success message is left to
            // ActivityActionListener.
            messageHelper.showMessage(R.string.success, R.string.changePassword_success, new ActivityActionListener(this, 1));
        } else {

            SharedPreferences preferences = getSharedPreferences("EPC", MODE_PRIVATE);
            // When biometrics are on, the stored token is sent for refresh, and progress stays
            // visible until onTouchIdRefreshed or onTouchIdRefreshFailed hides it.
            if (preferences.getBoolean("isBiometricEnabled", false)) {

                String encryptedTouchId = getSharedPreferences("EPC", MODE_PRIVATE)
                        .getString("biometricToken", "");
                RefreshTouchIdForm refreshTouchIdForm = new RefreshTouchIdForm();
                // The stored "biometricToken" (empty if absent) goes through AppUtils.encryptAes
                // to become the old token.
                refreshTouchIdForm.setOldToken(AppUtils.encryptAes(encryptedTouchId));


                // The device id goes as Device-ID, as in the home screen's refresh.
                String username = SessionHolder.getInstance().deviceId;
                touchIdPresenter.api.refreshTouchId(username, refreshTouchIdForm).enqueue(new ResponseCallback(touchIdPresenter, this, 16));
            } else {
                // Without biometrics, the success message travels in the extras bundle to
                // SecurityMenuActivity.
                navigator.startActivityWithExtras(messageHelper.createMessageBundle(R.string.changePassword_success), SecurityMenuActivity.class);
            }
        }
    }

    @Override
    public final void onError(ApiErrorCode errorCode) {

        Analytics.logError(this, ApiErrorCode.findKey(errorCode));
        lifecycleHelper.hideProgress();

        // Outside "login_password" mode, codes 1915 and 1917 offer a route to
        // ChangeSecurityQuestionActivity and 1916 to ChangeSecurityImageActivity. Every other
        // code, and every code in "login_password" mode, shows the text from errorCode.messageId.
        if (!fromScreen.equalsIgnoreCase("login_password")) {
            if (errorCode == ApiErrorCode.ApiError_1915) {
                messageHelper.showErrorDialog(R.string.validation_error_M1915_extra, new SecurityNavClickListener(this, ChangeSecurityQuestionActivity.class, 2));
            } else if (errorCode == ApiErrorCode.ApiError_1916) {
                messageHelper.showErrorDialog(R.string.validation_error_M1916_extra, new SecurityNavClickListener(this, ChangeSecurityImageActivity.class, 2));
            } else if (errorCode == ApiErrorCode.ApiError_1917) {
                messageHelper.showErrorDialog(R.string.validation_error_M1915_extra, new SecurityNavClickListener(this, ChangeSecurityQuestionActivity.class, 2));
            } else {
                messageHelper.showMessage(getString(errorCode.messageId));
            }
        } else { //login password
            messageHelper.showMessage(getString(errorCode.messageId));
        }
    }

    @Override
    public final void onTouchIdRefreshed(EnableTouchIdModel enableTouchIdModel) {
        // Saves the refreshed biometric credentials; the token and user id from the reply each
        // pass through AppUtils.decryptAes first.
        lifecycleHelper.hideProgress();

        SharedPreferences.Editor mPreferenceEditor = getSharedPreferences("EPC", MODE_PRIVATE).edit();
        mPreferenceEditor.putBoolean("isBiometricEnabled", true);
        // The editor writes only on apply(). If either decrypt throws, the puts made before the
        // throw and the two flags are still saved, but the later puts are dropped.
        try {
            String refreshedId = AppUtils.decryptAes(enableTouchIdModel.getReturnValues().getTouchId());
            mPreferenceEditor.putString("biometricToken", refreshedId);

            String userId = AppUtils.decryptAes(enableTouchIdModel.getReturnValues().getUserId());
            mPreferenceEditor.putString("userIdForBiometric", userId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // isBioTokenExpired is cleared whether or not decryption succeeded.
        mPreferenceEditor.putBoolean("isBioTokenExpired", false);
        mPreferenceEditor.apply();

        // Same destination and message as the no-biometrics path in onSecurityProfileUpdated.
        navigator.startActivityWithExtras(messageHelper.createMessageBundle(R.string.changePassword_success), SecurityMenuActivity.class);
    }

    @Override
    public final void onTouchIdRefreshFailed(ApiErrorCode errorCode) {
        // Turns biometric sign-in off by resetting all four biometric keys to false or empty; no
        // screen is started here.
        Analytics.logError(this, ApiErrorCode.findKey(errorCode));

        lifecycleHelper.hideProgress();

        SharedPreferences.Editor mPreferenceEditor = getSharedPreferences("EPC", MODE_PRIVATE).edit();

        mPreferenceEditor.putBoolean("isBiometricEnabled", false);
        mPreferenceEditor.putString("biometricToken", "");
        mPreferenceEditor.putBoolean("isBioTokenExpired", false);
        mPreferenceEditor.putString("userIdForBiometric", "");
        mPreferenceEditor.apply();
    }

    @Override
    public final void onBackPressed() {

        // In "login_password" mode a back press asks first: "yes" runs ActivityActionListener with
        // 0, and "no" has a null listener, so it only dismisses the dialog.
        if (fromScreen.equalsIgnoreCase("login_password")) {
            ActivityActionListener finishListener = new ActivityActionListener(this, 0);
            AlertDialog.Builder builder = messageHelper.createAlert(R.string.forcePassword_back_confirmation_message);
            builder.setNegativeButton(messageHelper.getString(R.string.no), null);
            builder.setPositiveButton(messageHelper.getString(R.string.yes), finishListener);
            messageHelper.showDialog(builder);

        } else {
            super.onBackPressed();
        }
    }
}
