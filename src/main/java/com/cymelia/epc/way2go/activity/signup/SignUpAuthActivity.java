/*
 * Collects the identity checks a card holder must pass, then submits them in one of two flows.
 * setupForm reads the intent extras. The AuthTypeInfo flags decide which of the program id, SSN,
 * date of birth and zip fields exist, and the FROM_BUNDLE_KEY extra sets fromMenu. A tap on done
 * runs submitAltAuth when fromMenu is set and submitSignUp otherwise. Each builds its own form
 * from the same flags, and proceed sends that form either to checkAltAuth or to registerUser. The
 * result handlers onAltAuthSuccess, onAltAuthError and onApiError each hide the progress indicator
 * that the submit methods show.
 */
package com.cymelia.epc.way2go.activity.signup;

import app.ui2.CommonHelpers;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.internal.measurement.n3_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.R.id;
import com.cymelia.epc.way2go.R.layout;
import com.cymelia.epc.way2go.R.string;
import com.cymelia.epc.way2go.activity.add_mobile_number.ConfigurableProvider;
import com.cymelia.epc.way2go.activity.cancel_and_replace_card.CancelAndReplaceCardActivity;
import com.cymelia.epc.way2go.activity.form.Form;
import com.cymelia.epc.way2go.activity.form.FormSection;
import com.cymelia.epc.way2go.activity.form.field.FormEditTextField;
import com.cymelia.epc.way2go.activity.form.field.FormEditTextFieldIcon;
import com.cymelia.epc.way2go.activity.login.LoginActivity;
import com.cymelia.epc.way2go.model.AltAuthInfo;
import com.cymelia.epc.way2go.model.AuthTypeCommonForm;
import com.cymelia.epc.way2go.model.AuthTypeInfo;
import com.cymelia.epc.way2go.model.CheckAltAuthForm;
import com.cymelia.epc.way2go.model.RegistrationForm;
import com.cymelia.epc.way2go.model.ValidationTypeForm;

import app.alerts.AppUtils;
import app.api.ProfileService;
import app.apierror.ApiErrorCode;
import validation.RegexValidator;
import validation.RequiredValidator;
import app.network.ResponseCallback;
import app.ui2.AppConstants;

import listeners.FieldClickListener;

import host.AltAuthHandler;

import analytics.Analytics;

import java.text.SimpleDateFormat;

import callbacks.ActivityResultCallbacks;

import signup.SignUpAuthDialogListener;
import signup.SignUpBaseActivity;

/**
 * Sign up verification screen
 */
public class SignUpAuthActivity extends SignUpBaseActivity implements AltAuthHandler,ActivityResultCallbacks {

    public static final int DEFAULT_FLAGS = 0;
    /**
     * SignUpAuthActivity_ViewBinding looks this button up with findViewById rather than a required
     * lookup, so it can be null; updateButtons checks for that.
     */
    @BindView(R.id.continue_btn) Button continueButton;

    /**
     * Each field is created in setupForm only when its AuthTypeInfo flag is set and stays null
     * otherwise; submitAltAuth and submitSignUp read a field only under that same flag.
     */
    public FormEditTextField programIdField;
    public FormEditTextField zipField;
    public FormEditTextFieldIcon dobField;
    public FormEditTextFieldIcon ssnField;

    /**
     * Built by submitSignUp and sent by proceed when fromMenu is false.
     */
    public RegistrationForm registrationForm;
    public AuthTypeInfo authTypeInfo;
    public ValidationTypeForm validationForm;
    /**
     * Built by submitAltAuth and sent by proceed when fromMenu is true.
     */
    public CheckAltAuthForm checkAltAuthForm;
    /**
     * True only when the FROM_BUNDLE_KEY extra equals fromMenuItem; it picks the card replacement
     * path over the sign-up path for back, cancel, done and proceed.
     */
    public boolean fromMenu = false;
    public final ConfigurableProvider validationProvider = new ConfigurableProvider(3, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before ButterKnife.bind so the bound views can be found.
        addLayoutWithParent(layout.activity_sign_up_auth, contentLayout);
        ButterKnife.bind(this);
        setupForm();
        // Done and continue start disabled until updateButtons enables them.
        updateDoneButton(false);
        Analytics.logScreen(this, string.screen_signUp_personal_verification);
        setButtonState(false, continueButton);
        continueButton.setOnClickListener(new FieldClickListener(9,this));
    }

    /**
     * Applies one enabled state to both the done button and the continue button, skipping the
     * continue button when the layout did not provide it.
     */
    public static void updateButtons(SignUpAuthActivity signAuthActivity, boolean val) {
        signAuthActivity.updateDoneButton(val);
        if (signAuthActivity.continueButton != null) {
            signAuthActivity.setButtonState(val, signAuthActivity.continueButton);
        }
    }

    /**
     * Back behaves like cancel.
     */
    @Override
    public void onBackPressed() {
        if (fromMenu) {
            openTransactions();
        } else {
            navigator.startActivityFor(LoginActivity.class);
        }
    }

    /**
     * set up form fields
     */
    public void setupForm() {
        final Form form = new Form(this);
        SignUpAuthDialogListener okButtonListener;
        form.setFormValidationListener(validationProvider);
        FormSection section = new FormSection(this);

        Bundle extras = getIntent().getExtras();
        // Only a value of fromMenuItem sets fromMenu; if the key is present with any other value,
        // neither instruction label is set and fromMenu keeps its false default.
        if (extras != null && extras.getString("FROM_BUNDLE_KEY") != null) {
            String fromKey = extras.getString("FROM_BUNDLE_KEY");
            if (fromKey.equals("fromMenuItem") ) {
                fromMenu = true;
                form.setFormAuthenticationInstructionLabel(getString(string.cancelReplace_authentication_instruction));
            }
        } else {
            // Reached when the extras or the key are missing.
            fromMenu = false;
            form.setFormInstructionLabel(getString(string.auth_instructions));
        }
        // Without extras there is no AuthTypeInfo, so an error with an action is shown instead and
        // no fields or form are added to the screen.
        if ( extras == null) {
            okButtonListener = new SignUpAuthDialogListener(this, 1);
            messageHelper.showErrorWithAction(getString(string.api_error_message), okButtonListener);
        }else {
            // authTypeInfo decides which fields exist; validationForm carries the card number and
            // CVV that submitSignUp copies into the registration.
            authTypeInfo = (AuthTypeInfo) getIntent().getExtras().getSerializable("authTypeInfo");
            validationForm = (ValidationTypeForm) getIntent().getExtras().getSerializable("CARD_CVV_KEY");

            if(authTypeInfo.getCheckUniqueId()) {
                this.programIdField = new FormEditTextField(this);
                this.programIdField.setLabel(getString(string.auth_programId_label));
                this.programIdField.setHint(getString(string.auth_programId_hint));
                this.programIdField.setPlaceholder("XXXXXXXXXXXXXXXX");
                RequiredValidator requiredValidator = new RequiredValidator(this.getString(R.string.auth_programId_invalid), 0);
                this.programIdField.addValidator(requiredValidator);
                section.addField(this.programIdField);
            }

            if(authTypeInfo.getCheckSSN()) {
                this.ssnField = new FormEditTextFieldIcon(this);
                this.ssnField.setLabel(getString(string.auth_ssn_label));
                this.ssnField.setHint(getString(string.auth_ssn_hint));
                this.ssnField.setPlaceholder("XXXXXXXXX");
                // Exactly nine digits: 123456789 passes, 123-45-6789 fails.
                RegexValidator regexValidatorSSN = new RegexValidator("^\\d{9}$", this.getString(R.string.auth_ssn_invalid));
                this.ssnField.addValidator(regexValidatorSSN);
                this.ssnField.setSecure(true);
                this.ssnField.setNumerical(true);
                section.addField(this.ssnField);
            }

            if(authTypeInfo.getCheckDOB()) {
                this.dobField = new FormEditTextFieldIcon(this);
                this.dobField.setLabel(getString(string.auth_dob_label));
                this.dobField.setPlaceholder("XX/XX/XXXX");
                this.dobField.setSecure(true);
                // Checks only the shape: 01/31/1990 passes, and so does 13/45/0000, since no
                // calendar check is made.
                RegexValidator regexValidator = new RegexValidator("^\\d{2}/\\d{2}/\\d{4}$", this.getString(R.string.auth_dob_hint));
                this.dobField.addValidator(regexValidator);
                this.dobField.setNumerical(true);
                this.dobField.setMask("XX/XX/XXXX");
                section.addField(this.dobField);
            }

            if(authTypeInfo.getCheckZip()) {
                this.zipField = new FormEditTextField(this);
                this.zipField.setLabel(getString(string.auth_zip_label));
                this.zipField.setPlaceholder("XXXXX");
                // Five digits, optionally followed by four more with no hyphen: 12345 and
                // 123456789 pass, 12345-6789 fails.
                RegexValidator regexValidatorZip = new RegexValidator("^[0-9]{5}([0-9]{4})?$", this.getString(R.string.zipcode_validation));
                this.zipField.addValidator(regexValidatorZip);
                this.zipField.setNumerical(true);
                section.addField(this.zipField);
            }

            // Fields appear in the order they were added: program id, SSN, date of birth, zip.
            form.addSection(section);
            this.addViewToContainer(form, id.sign_up_auth_layout);
        }
    }

    @Override
    public final void proceed() {
        // Sends whichever form the matching submit method built, so submitAltAuth or submitSignUp
        // must have run first with the same fromMenu value.
        if (fromMenu) {
            accountRepository.checkAltAuth(checkAltAuthForm, this);
        } else {
            ProfileService profileService = accountApi;
            profileService.api.registerUser(registrationForm)
                    .enqueue(new ResponseCallback(profileService, this, 6));
        }
    }

    @OnClick
    public void cancelClicked() {
        if (fromMenu) {
            openTransactions();
        } else {
            navigator.startActivityFor(LoginActivity.class);
        }
    }

    @OnClick
    public void doneTapped() {
        if (fromMenu) {
            submitAltAuth();
        } else {
            submitSignUp();
        }
    }

    @Override
    public final void onAltAuthSuccess(AltAuthInfo result) {
        lifecycleHelper.hideProgress();
        SimpleDateFormat dateFormat = Analytics.DATE_FORMAT;
        // On success the card flow event is logged and the card replacement screen is opened.
        FirebaseAnalytics.getInstance(this).logEvent("flow_card_activation", Analytics.createEventBundle(true));
        navigator.startActivityFor(CancelAndReplaceCardActivity.class);
    }

    @Override
    public final void onAltAuthError(ApiErrorCode errorCode) {
        // Unlike onApiError, the message has no action and no placeholder substitution.
        Analytics.logError(this, ApiErrorCode.findKey(errorCode));
        lifecycleHelper.hideProgress();
        messageHelper.showMessage(this.getString(errorCode.messageId));
    }

    public final void submitAltAuth()  {
        // A new form is built on every tap, so values from an earlier attempt never carry over; a
        // check's flag and value are copied only when that check applies.
        checkAltAuthForm = new CheckAltAuthForm();
        if(authTypeInfo.getCheckUniqueId()) {
            checkAltAuthForm.setCheckUniqueId(authTypeInfo.getCheckUniqueId());
            checkAltAuthForm.setUniqueIdentifier(programIdField.getValue());
        }

        if(authTypeInfo.getCheckSSN()) {
            checkAltAuthForm.setCheckSSN(authTypeInfo.getCheckSSN());
            // The SSN goes through AppUtils.encryptAes before it is stored; the other values go in
            // as typed.
            checkAltAuthForm.setSsn(AppUtils.encryptAes(ssnField.getValue()));
        }

        if(authTypeInfo.getCheckDOB()) {
            checkAltAuthForm.setDob(dobField.getValue());
            checkAltAuthForm.setCheckDOB(authTypeInfo.getCheckDOB());
        }

        if(authTypeInfo.getCheckZip()) {
            checkAltAuthForm.setZip(zipField.getValue());
            checkAltAuthForm.setCheckZip(authTypeInfo.getCheckZip());
        }
        // The authMode extra is read as a string resource id, and the resolved string is sent as
        // the mode.
        checkAltAuthForm.setMode(getString(getIntent().getExtras().getInt("authMode")));
        lifecycleHelper.showProgress();
        n3_2.k(this);
    }

    public void submitSignUp() {
        // The card number and CVV are copied unchanged from validationForm; only the SSN is
        // encrypted here, as in submitAltAuth.
        registrationForm = new RegistrationForm();
        registrationForm.setLanguageId(CommonHelpers.toLanguageId(getSavedLanguageIndex()));
        registrationForm.setCardNbr(validationForm.getCardNbr());
        registrationForm.setCvv(validationForm.getCvv());
        AuthTypeCommonForm authTypeCommonForm = new AuthTypeCommonForm();
        // Each check starts as an empty string, so a check that was not requested still holds an
        // empty value in the form.
        registrationForm.setUniqueId("");
        registrationForm.setSsn("");
        registrationForm.setDob("");
        registrationForm.setZip("");
        if(authTypeInfo.getCheckUniqueId()) {
            registrationForm.setUniqueId(programIdField.getValue());
        }
        if(authTypeInfo.getCheckSSN()) {
            registrationForm.setSsn(AppUtils.encryptAes(ssnField.getValue()));
        }
        if(authTypeInfo.getCheckDOB()) {
            registrationForm.setDob(dobField.getValue());
        }
        if(authTypeInfo.getCheckZip()) {
            registrationForm.setZip(zipField.getValue());
        }
        AppConstants.screenName = getString(string.screen_signUp_personal_verification);
        n3_2.k(this);
        lifecycleHelper.showProgress();
    }

    @Override
    public final void onApiError(ApiErrorCode errorCode) {
        SignUpAuthDialogListener okButtonListener;
        Analytics.logError(this, ApiErrorCode.findKey(errorCode));
        lifecycleHelper.hideProgress();
        String errorMessage = getString(errorCode.messageId);
        // For error 098, the %@ placeholder is replaced by the requested checks in the order SSN,
        // date of birth, zip, program id, joined by commas and led by one space. Example: with SSN
        // and zip requested, the text becomes a space, the SSN label, a comma and space, then the
        // zip label.
        if(errorCode == ApiErrorCode.ApiError_098_PleaseVerifyInputFields) {
             StringBuilder tmp = new StringBuilder(" ");
             // Tracks whether an item has been written yet, so a separator goes only between
             // items.
             boolean isRequiredPrev = false;
            if(authTypeInfo.getCheckSSN()) {
                tmp.append( getString(string.validation_ssn));
                isRequiredPrev = true;
            }
            if(authTypeInfo.getCheckDOB()) {
                if(isRequiredPrev) {
                    tmp.append( ", ");
                }
                tmp.append(getString(string.auth_dob_label));
                isRequiredPrev = true;
            }if(authTypeInfo.getCheckZip()) {
                if(isRequiredPrev) {
                    tmp.append( ", ");
                }
                tmp.append( getString(string.auth_zip_label));
                isRequiredPrev = true;
            }if(authTypeInfo.getCheckUniqueId()) {
                if(isRequiredPrev) {
                    tmp.append( ", ");
                }
                tmp.append( getString(string.validation_programid));
            }
            errorMessage = errorMessage.replace("%@",tmp.toString() );
        }
        // Every API error, whether 098 or not, is shown with the same action listener.
        okButtonListener = new SignUpAuthDialogListener(this, 0);
        messageHelper.showErrorWithAction(errorMessage, okButtonListener);
    }
}
