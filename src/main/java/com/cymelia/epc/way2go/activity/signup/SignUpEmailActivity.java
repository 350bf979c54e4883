/*
 * Collects an email, its confirmation and an optional mobile number with a carrier, and submits
 * them together with the SetLoginForm from the previous sign-up step. doneTapped calls
 * buildAndSubmitEmailForm, which fills emailForm from intent extras and field values and shows
 * progress. proceed sends emailForm through accountApi.setEmail. onSubmitFailed hides progress and
 * turns two error keys into an inline error on the mobile field, while every other error becomes a
 * general message.
 */
package com.cymelia.epc.way2go.activity.signup;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import analytics.Analytics;

import signup.SignUpBaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import callback.SubmitCallbacks;

import com.google.android.gms.internal.measurement.n3_2;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.add_mobile_number.ConfigurableProvider;
import com.cymelia.epc.way2go.activity.form.Form;
import com.cymelia.epc.way2go.activity.form.FormSection;
import com.cymelia.epc.way2go.activity.form.field.FormEditTextCarrierMNPField;
import com.cymelia.epc.way2go.activity.form.field.FormEditTextField;
import com.cymelia.epc.way2go.activity.login.LoginActivity;
import com.cymelia.epc.way2go.model.AuthTypeCommonForm;
import com.cymelia.epc.way2go.model.SetEmailForm;
import com.cymelia.epc.way2go.model.SetLoginForm;

import app.apierror.ApiErrorCode;

import kotlinx.coroutines.internal.k_2;

import callbacks.ActivityResultCallbacks;

import app.network.ResponseCallback;

import app.ui2.AppConstants;

import app.alerts.AppUtils;

import validation.EmailValidator;
import validation.MatchValidator;
import validation.RegexValidator;

import dropdown.AlertTypeAdapter;
import listeners.FieldClickListener;

public class SignUpEmailActivity extends SignUpBaseActivity implements SubmitCallbacks, ActivityResultCallbacks {

    @BindView(R.id.continue_btn) Button continueButton;

    public SetEmailForm emailForm;
    public FormEditTextField emailField;
    public FormEditTextField confirmEmailField;
    public FormEditTextCarrierMNPField mobileNumberField;
    public AuthTypeCommonForm authTypeForm;
    /**
     * Passed to the form in onCreate as its validation listener.
     */
    public final ConfigurableProvider validationListener = new ConfigurableProvider(6, this);

    /**
     * This fills emailForm. proceed sends whatever emailForm holds, so this method has to run
     * first.
     */
    public final void buildAndSubmitEmailForm() {
        emailForm = new SetEmailForm();
        authTypeForm = (AuthTypeCommonForm) getIntent().getSerializableExtra("authTypeCommonForm");
        // The SetLoginForm extra from the previous step is carried inside emailForm, so this
        // request includes the earlier credentials.
        SetLoginForm setLoginForm = (SetLoginForm) getIntent().getSerializableExtra("setLoginForm");
        emailForm.setSetLoginForm(setLoginForm);
        emailForm.setEmail(emailField.getValue());
        emailForm.setConfirmEmail(confirmEmailField.getValue());

        // The masked field is reduced to digits: "(555) 123-4567" becomes "5551234567". An empty
        // field gives an empty string, and the number is then sent as null.
        if (TextUtils.isEmpty(AppUtils.stripNonNumeric(mobileNumberField.getValue()))) {
            emailForm.setNotifMobileNumber(null);
        } else {
            emailForm.setNotifMobileNumber(AppUtils.stripNonNumeric(mobileNumberField.getValue()));
        }

        // The carrier is the spinner's zero-based position plus one, sent as text: position 2
        // gives "3". Without a number it is an empty string, not null.
        if (AppUtils.stripNonNumeric(mobileNumberField.getValue()).length() > 0) {
            int selectedMNPPos = mobileNumberField.getSpinner().getSelectedItemPosition();
            selectedMNPPos++;
            emailForm.setMobileServiceProvider(String.valueOf(selectedMNPPos));
        } else {
            emailForm.setMobileServiceProvider("");
        }
        AppConstants.screenName = getString(R.string.screen_sign_up_email);
        n3_2.k(SignUpEmailActivity.this);
        // Progress is hidden again in onSubmitFailed.
        lifecycleHelper.showProgress();
    }

    @OnClick
    public void doneTapped() {
        buildAndSubmitEmailForm();
    }

    @OnClick
    public void cancelClicked() {
        navigator.startActivityFor(LoginActivity.class);
    }

    @Override
    public final void proceed() {
        accountApi.api.setEmail(emailForm).enqueue(new ResponseCallback(accountApi, this, 12));
    }

    @Override
    public final void onSubmitFailed(ApiErrorCode errorCode) {
        String errorCodeKey = ApiErrorCode.findKey(errorCode);
        Analytics.logError(this, errorCodeKey);
        lifecycleHelper.hideProgress();

        // Either key, in any letter case, marks the mobile field invalid, with the entered number
        // formatted into the validation_error_M2132 text; no general message is shown then.
        if (errorCodeKey.equalsIgnoreCase("M2132") || errorCodeKey.equalsIgnoreCase("M1912")) {
            mobileNumberField.setFieldInvalid(String.format(getString(
                    R.string.validation_error_M2132, mobileNumberField.getValue())));
        } else {
            messageHelper.showMessage(getString(errorCode.messageId));
        }
    }

    @Override
    public final void onBackPressed() {
        navigator.startActivityFor(LoginActivity.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addLayoutWithParent(R.layout.activity_sign_up_email, contentLayout);
        ButterKnife.bind(this);

        Form form = new Form(this);
        form.setFormInstructionLabel(getString(R.string.signUpEmail_instructions));
        form.setFormValidationListener(validationListener);
        FormSection formSection = new FormSection(this);
        emailField = new FormEditTextField(this, "Signup");
        confirmEmailField = new FormEditTextField(this, "Signup");
        emailField.setLabel(getString(R.string.email_label));
        emailField.addValidator(new EmailValidator(getString(R.string.signUpEmail_email_invalid), 1));
        confirmEmailField.setLabel(getString(R.string.signUpEmail_emailConfirmation_label));
        confirmEmailField.addValidator(new MatchValidator(emailField, getString(R.string.signUpEmail_emailConfirmation_invalid)));
        mobileNumberField = new FormEditTextCarrierMNPField(this);
        mobileNumberField.setLabel(getString(R.string.signUp_mobilePhoneNumber_label));
        mobileNumberField.setHint(getString(R.string.addmpn_hint));
        // Matches the masked form with a first digit from 2 to 9: "(555) 123-4567" passes and
        // "(155) 123-4567" fails.
        mobileNumberField.addValidator(new RegexValidator("\\([2-9]\\d{2}\\) \\d{3}-\\d{4}", getString(R.string.alerts_phoneNumber_invalid)));
        mobileNumberField.setNumerical(true);
        mobileNumberField.setMask("(XXX) XXX-XXXX");
        // The field is optional and starts valid, so leaving it empty does not block the form.
        mobileNumberField.setValid(true);
        mobileNumberField.setCarrierAlwaysVisible(false);
        mobileNumberField.setFieldOptional(true);
        // Only the selected position of this spinner is used later, to give the carrier number in
        // buildAndSubmitEmailForm.
        mobileNumberField.getSpinner().setAdapter(new AlertTypeAdapter(this, k_2.a()));
        formSection.addField(emailField);
        formSection.addField(confirmEmailField);
        formSection.addField(mobileNumberField);
        form.addSection(formSection);
        addViewToContainer(form, R.id.sign_up_email_layout);

        // The done button and the continue button both start in the false state.
        updateDoneButton(false);

        Analytics.logScreen(this, R.string.screen_sign_up_email);

        setButtonState(false, continueButton);

        continueButton.setOnClickListener(
                new FieldClickListener(11, this)
        );
    }

    /**
     * Applies one flag to both the done button and the continue button; the null check skips the
     * continue button when it was never bound.
     */
    public static void setLoadingState(SignUpEmailActivity activity, boolean isLoading) {
        activity.updateDoneButton(isLoading);
        if (activity.continueButton != null) {
            activity.setButtonState(isLoading, activity.continueButton);
        }
    }
}
