/*
 * Collects the identity details needed to reset a password and forwards them, added to the reset
 * form received from the previous screen, to the confirmation screen. onCreate reads the auth-type
 * flags and the reset form from the launching intent before the parent setup runs. setupForm
 * builds one form section holding only the fields those flags turn on. When the user taps done,
 * submitSignUp turns the values into a common auth form, encrypting the SSN, and passes the whole
 * reset form on. Back or cancel returns to login.
 */
package com.cymelia.epc.way2go.activity.recover;

import android.os.Bundle;
import android.widget.Button;

import androidx.biometric.w_2;

import butterknife.BindView;
import butterknife.OnClick;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.add_mobile_number.ConfigurableProvider;
import com.cymelia.epc.way2go.activity.form.Form;
import com.cymelia.epc.way2go.activity.form.FormSection;
import com.cymelia.epc.way2go.activity.form.field.FormEditTextField;
import com.cymelia.epc.way2go.activity.form.field.FormEditTextFieldIcon;
import com.cymelia.epc.way2go.activity.login.LoginActivity;
import com.cymelia.epc.way2go.activity.signup.SignUpAuthActivity;
import com.cymelia.epc.way2go.model.AuthTypeCommonForm;
import com.cymelia.epc.way2go.model.AuthTypeInfo;
import com.cymelia.epc.way2go.model.ResetPasswordForm;

import app.ui2.AppConstants;

import listeners.FieldClickListener;

import validation.RegexValidator;
import validation.RequiredValidator;

import app.alerts.AppUtils;

import analytics.Analytics;

/**
 * The parent class supplies programIdField, ssnField, dobField, zipField, navigator and
 * messageHelper, which are used here but not declared here.
 */
public class ResetPasswordPersonalInfoActivity extends SignUpAuthActivity {
    public ResetPasswordForm resetForm;
    /**
     * Its four check flags decide which fields setupForm builds and which values submitSignUp
     * reads, so it must be set before either runs.
     */
    public AuthTypeInfo authTypeInfo;
    /**
     * Given to the form as its validation listener in setupForm, so it hears the form's validation
     * results.
     */
    public final ConfigurableProvider validationListener = new ConfigurableProvider(2, this);
    @BindView(R.id.continue_btn)
    Button continueButton;

    @Override
    public final void setupForm() {
        Form fieldsForm = new Form(this);
        fieldsForm.setFormInstructionLabel(getString(R.string.passwordReset_subtitle_2));
        fieldsForm.setFormValidationListener(validationListener);
        FormSection section = new FormSection(this);
        // Each field exists only when its check flag is set. submitSignUp tests the same
        // flags before reading a field, so both methods must change together.
        if (authTypeInfo.getCheckUniqueId()) {
            programIdField = new FormEditTextField(this);
            programIdField.setLabel(getString(R.string.auth_programId_label));
            programIdField.setHint(getString(R.string.auth_programId_hint));
            // The placeholder only shows the expected length; the single rule on this field is
            // that it is not empty.
            programIdField.setPlaceholder("XXXXXXXXXXXXXXXX");
            programIdField.addValidator(new RequiredValidator(getString(R.string.auth_programId_invalid), 0));
            section.addField(programIdField);
        }
        if (authTypeInfo.getCheckSSN()) {
            ssnField = new FormEditTextFieldIcon(this);
            ssnField.setLabel(getString(R.string.auth_ssn_label));
            ssnField.setHint(getString(R.string.auth_ssn_hint));
            ssnField.setPlaceholder("XXXXXXXXX");
            // Exactly nine digits and nothing else, so "123456789" passes while "123-45-6789" or
            // eight digits fail.
            ssnField.addValidator(new RegexValidator("^\\d{9}$", getString(R.string.auth_ssn_invalid)));
            ssnField.setSecure(true);
            ssnField.setNumerical(true);
            section.addField(ssnField);
        }
        if (authTypeInfo.getCheckDOB()) {
            dobField = new FormEditTextFieldIcon(this);
            dobField.setLabel(getString(R.string.auth_dob_label));
            dobField.setPlaceholder("XX/XX/XXXX");
            // Only the shape is checked, two digits, slash, two digits, slash, four digits, so
            // "13/45/2020" also passes.
            dobField.addValidator(new RegexValidator("^\\d{2}/\\d{2}/\\d{4}$", getString(R.string.auth_dob_hint)));
            dobField.setSecure(true);
            dobField.setNumerical(true);
            dobField.setMask("XX/XX/XXXX");
            section.addField(dobField);
        }
        if (authTypeInfo.getCheckZip()) {
            zipField = new FormEditTextField(this);
            zipField.setLabel(getString(R.string.auth_zip_label));
            zipField.setPlaceholder("XXXXX");
            // Five digits, optionally followed by four more with no dash: "12345" and "123456789"
            // pass, "123456" and "12345-6789" fail.
            zipField.addValidator(new RegexValidator("^[0-9]{5}([0-9]{4})?$", getString(R.string.zipcode_validation)));
            zipField.setNumerical(true);
            section.addField(zipField);
        }
        fieldsForm.addSection(section);
        addViewToContainer(fieldsForm, R.id.sign_up_auth_layout);
    }

    @Override
    public final void submitSignUp() {
        AuthTypeCommonForm authTypeCommonForm = new AuthTypeCommonForm();
        if (authTypeInfo.getCheckUniqueId()) {
            // A turned-off field is sent as an empty string rather than null, so the form always
            // carries all four values.
            authTypeCommonForm.setUniqueId(programIdField.getValue());
        } else {
            authTypeCommonForm.setUniqueId("");
        }
        if (authTypeInfo.getCheckDOB()) {
            authTypeCommonForm.setDob(dobField.getValue());
        } else {
            authTypeCommonForm.setDob("");
        }
        if (authTypeInfo.getCheckSSN()) {
            // Only the SSN goes through AES encryption before it leaves the screen; the other
            // values are sent as typed.
            authTypeCommonForm.setSsn(AppUtils.encryptAes(ssnField.getValue()));
        } else {
            authTypeCommonForm.setSsn("");
        }
        if (authTypeInfo.getCheckZip()) {
            authTypeCommonForm.setZip(zipField.getValue());
        } else {
            authTypeCommonForm.setZip("");
        }
        // The identity values are added to the form that came in with the intent, and that same
        // object is passed on.
        this.resetForm.setAuthTypeCommonForm(authTypeCommonForm);
        Bundle bundle = new Bundle();
        // The next screen has to read the form back under this exact key.
        bundle.putSerializable("PERSONAL_FORM_KEY", this.resetForm);
        this.navigator.startActivityWithExtras(bundle, ResetPasswordConfirmActivity.class);
    }

    @Override
    @OnClick
    public void doneTapped() {
        submitSignUp();
    }

    @Override
    @OnClick
    public void onBackPressed() {
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing login screen in the back stack is brought
        // forward and the screens above it are closed.
        this.navigator.startActivityWithFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP, LoginActivity.class);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Without extras, authTypeInfo and resetForm stay null, and the only step taken here is an
        // error message with an action.
        if (getIntent().getExtras() == null) {
            this.messageHelper.showErrorWithAction(getString(R.string.api_error_message), new w_2(6, this));
        } else {
            this.authTypeInfo = (AuthTypeInfo) getIntent().getExtras().getSerializable("AUTH_TYPE_BUNDLE");
            this.resetForm = (ResetPasswordForm) getIntent().getExtras().getSerializable("CVV_FORM_KEY");
        }
        // The extras are read before the parent's onCreate, so both fields are already set when
        // the parent's setup code runs.
        super.onCreate(bundle);
        showTitle(getString(R.string.passwordReset_title));
        Analytics.logScreen(this, R.string.screen_password_reset_personal_verification);
        // Clears the app-wide session flag each time this screen is created.
        AppConstants.sessionActive = false;
        // The continue button starts disabled and is only turned on through setContinueLoading.
        setButtonState(false, this.continueButton);
        this.continueButton.setOnClickListener(new FieldClickListener(5, this));
    }

    /**
     * Keeps the toolbar done button and the continue button in the same enabled state; the null
     * check covers layouts that have no continue button.
     */
    public static void setContinueLoading(ResetPasswordPersonalInfoActivity resetPasswordPersonalInfoActivity, boolean z) {
        resetPasswordPersonalInfoActivity.updateDoneButton(z);
        if (resetPasswordPersonalInfoActivity.continueButton != null) {
            resetPasswordPersonalInfoActivity.setButtonState(z, resetPasswordPersonalInfoActivity.continueButton);
        }
    }
}
