/*
 * Collects a new login ID and password for sign-up under a captcha question, then either submits
 * them or fetches a new captcha. onCreate takes its services from the AppComponent and, when the
 * intent has extras, builds the form from the captchaInfo and registrationInfo extras. doneTapped
 * creates a fresh SetLoginForm, clears captchaRequired and shows progress. proceed then either
 * sends setLogin through accountApi or, while captchaRequired is set, asks captchaService for a
 * new question, which comes back through showCaptcha. Failures return through onRequestFailed or
 * onSubmitFailed, which hide progress and show the error's message text.
 */
package com.cymelia.epc.way2go.activity.signup;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.biometric.w_2;

import analytics.Analytics;

import signup.SignUpBaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import callback.CaptchaCallbacks;
import callback.SubmitCallbacks;

import com.google.android.gms.internal.measurement.n3_2;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.add_mobile_number.ConfigurableProvider;
import com.cymelia.epc.way2go.activity.form.Form;
import com.cymelia.epc.way2go.activity.form.FormSection;
import com.cymelia.epc.way2go.activity.form.field.FormEditTextField;
import com.cymelia.epc.way2go.activity.form.field.FormEditTextFieldIcon;
import com.cymelia.epc.way2go.activity.login.LoginActivity;
import com.cymelia.epc.way2go.container.EpcContainer;
import com.cymelia.epc.way2go.model.CaptchaForm;
import com.cymelia.epc.way2go.model.RegistrationForm;
import com.cymelia.epc.way2go.model.SetLoginForm;
import com.cymelia.epc.way2go.model.v2.CaptchaInfo;

import di.AppComponent;

import app.apierror.ApiErrorCode;

import javax.inject.Provider;

import callbacks.ActivityResultCallbacks;

import app.network.ResponseCallback;

import app.api.AltAuthCheckService;
import app.api.ProfileService;
import app.api.SessionService;

import app.ui2.AppConstants;

import app.alerts.AppUtils;

import validation.LengthValidator;
import validation.MatchValidator;
import validation.RegexValidator;
import validation.RequiredValidator;

import listeners.FieldClickListener;

/**
 * Network results, captcha results and clicks all arrive on this one instance, so its fields carry
 * state between the button handlers and the response callbacks.
 */
public class SignUpCredentialsActivity extends SignUpBaseActivity
        implements View.OnClickListener, CaptchaCallbacks, SubmitCallbacks, ActivityResultCallbacks {

    @BindView(R.id.continue_btn) Button continueButton;

    public static final int DEFAULT_MODE;
    /**
     * Set from the captchaInfo extra in onCreate and replaced in showCaptcha. Both branches of
     * proceed read its question id, so it must be non-null before proceed runs.
     */
    public CaptchaInfo captchaInfo;
    /**
     * Comes from the same sessionServiceProvider as sessionApi in onCreate, and proceed uses it
     * for the captcha request.
     */
    public SessionService captchaService;
    /**
     * Null until the first doneTapped, which replaces it on every tap. The credentials branch of
     * proceed writes into it, so that branch depends on doneTapped having run.
     */
    public SetLoginForm setLoginForm;
    /**
     * Read from the registrationInfo extra in onCreate. The captcha branch of proceed uses only
     * its language id.
     */
    public RegistrationForm registrationForm;
    /**
     * A failed submit or onClick sets this to true. Only doneTapped resets it to false. proceed
     * reads it to choose which request to send.
     */
    public boolean captchaRequired = false;
    public Form form;
    public FormEditTextField loginField;
    public FormEditTextFieldIcon passwordField;
    public FormEditTextFieldIcon confirmPasswordField;
    /**
     * Passed to the form in onCreate as its validation listener.
     */
    public final ConfigurableProvider validationListener = new ConfigurableProvider(5, this);

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final void onRequestFailed(ApiErrorCode errorCode) {
        // findKey turns the code into a key for the analytics log, while the user sees the text
        // behind errorCode.messageId.
        Analytics.logError(this, ApiErrorCode.findKey(errorCode));
        lifecycleHelper.hideProgress();
        messageHelper.showMessage(getString(errorCode.messageId));
    }

    @Override
    public final void onSubmitFailed(ApiErrorCode errorCode) {
        Analytics.logError(this, ApiErrorCode.findKey(errorCode));
        // Focus returns to the login field so the user can change the ID before retrying.
        loginField.requestFocus();
        lifecycleHelper.hideProgress();
        messageHelper.showMessage(getString(errorCode.messageId));
        // After a rejected submit, the next proceed call fetches a new captcha question instead
        // of resending the same credentials and answer.
        captchaRequired = true;
        AppConstants.screenName = (getString(R.string.screen_sign_up_credentials));
        n3_2.k(SignUpCredentialsActivity.this);
    }

    @Override
    public final void showCaptcha(CaptchaInfo captchaInfo) {
        lifecycleHelper.hideProgress();
        this.captchaInfo = captchaInfo;
        // The form redraws its captcha from the new question, so the answer chosen next refers to
        // this question id.
        form.setCaptcha(this.captchaInfo, this);
    }

    @Override
    public final void proceed() {
        if (captchaRequired) {
            // Request a new captcha question instead of submitting the credentials
            CaptchaForm captchaForm = new CaptchaForm();
            captchaForm.setLanguageId(registrationForm.getLanguageId());
            // The question just shown is sent as the previous question id in the request for the
            // next one.
            captchaForm.setPrevQuestionId(captchaInfo.getQuestionId());
            captchaService.api.getCaptcha(captchaForm).enqueue(new ResponseCallback(captchaService, this, 23));
        } else {
            // This branch reads the registrationInfo extra again instead of using the
            // registrationForm field; both come from the same extra key.
            RegistrationForm registrationInfo = (RegistrationForm) getIntent().getExtras().getSerializable("registrationInfo");
            setLoginForm.setCardNbr(registrationInfo.getCardNbr());
            setLoginForm.setCvv(registrationInfo.getCvv());
            setLoginForm.setLanguageId(registrationInfo.getLanguageId());
            setLoginForm.setLogin(loginField.getValue());
            // Both password values pass through AppUtils.encryptAes before they go on the form,
            // while the login goes in as the field returns it.
            setLoginForm.setNewPassword(AppUtils.encryptAes(passwordField.getValue()));
            setLoginForm.setNewConfirmPasswd(AppUtils.encryptAes(confirmPasswordField.getValue()));
            setLoginForm.setCaptchaQuestionId(captchaInfo.getQuestionId());
            // The form gives the chosen answer id, which is paired with the current captchaInfo
            // question id on the line above.
            setLoginForm.setCaptchaOptionId(form.getCaptchaOptionId());
            accountApi.api.setLogin(setLoginForm).enqueue(new ResponseCallback(accountApi, this, 11));
        }
    }

    @Override
    public void onClick(View v) {
        // Unlike doneTapped, this keeps the current setLoginForm and does not show progress.
        captchaRequired = true;
        AppConstants.screenName = getString(R.string.screen_sign_up_credentials);
        n3_2.k(SignUpCredentialsActivity.this);
    }

    @OnClick
    public void doneTapped() {
        // A new SetLoginForm on each tap keeps no values from an earlier attempt. Clearing
        // captchaRequired makes proceed send the credentials.
        setLoginForm = new SetLoginForm();
        captchaRequired = false;
        AppConstants.screenName = getString(R.string.screen_sign_up_credentials);
        n3_2.k(SignUpCredentialsActivity.this);
        // Progress stays up until onRequestFailed, onSubmitFailed or showCaptcha hides it.
        lifecycleHelper.showProgress();
    }

    @OnClick
    public void cancelClicked() {
        // Cancel leaves sign-up for LoginActivity instead of going back one step.
        navigator.startActivityFor(LoginActivity.class);
    }

    @Override
    public final void onBackPressed() {
        // Back behaves like cancel and opens LoginActivity.
        navigator.startActivityFor(LoginActivity.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sessionApi and captchaService both come from sessionServiceProvider, and
        // accountRepository from altAuthCheckServiceProvider; proceed sends setLogin through
        // accountApi.
        AppComponent app = ((EpcContainer) getApplication()).appComponent;
        AltAuthCheckService altAuth = (AltAuthCheckService) ((Provider) app.altAuthCheckServiceProvider).get();
        sessionApi = (SessionService) ((Provider) app.sessionServiceProvider).get();
        accountApi = (ProfileService) ((Provider) app.profileServiceProvider).get();
        accountRepository = (AltAuthCheckService) ((Provider) app.altAuthCheckServiceProvider).get();
        captchaService = (SessionService) ((Provider) app.sessionServiceProvider).get();
        addLayoutWithParent(R.layout.activity_sign_up_credentials, contentLayout);
        ButterKnife.bind(this);

        // Without extras no form is built and form, loginField and the password fields stay null;
        // only an error with an action is shown.
        if (getIntent().getExtras() == null) {
            messageHelper.showErrorWithAction(
                    getString(R.string.api_error_message),
                    new w_2(9, this)
            );
        } else {
            captchaInfo = (CaptchaInfo) getIntent().getExtras().getSerializable("captchaInfo");
            registrationForm = (RegistrationForm) getIntent().getExtras().getSerializable("registrationInfo");

            FormSection formSection;

            form = new Form(this);
            form.setFormInstructionLabel(getString(R.string.signUpCredentials_instructions));
            form.setFormValidationListener(validationListener);
            // The captcha goes onto the form before the field section, from the captchaInfo extra
            // read just above.
            form.setCaptcha(captchaInfo, this);

            formSection = new FormSection(this);

            loginField = new FormEditTextField(this);
            passwordField = new FormEditTextFieldIcon(this);
            confirmPasswordField = new FormEditTextFieldIcon(this);

            loginField.setLabel(getString(R.string.login_placeholder));
            loginField.setHint(getString(R.string.signUpCredentials_userId_hint));
            loginField.setUppercased(true);

            // The login needs at least 8 and at most 10 characters, and this check uses the same
            // format message as the pattern check.
            String lengthMessage = getString(R.string.format_validator_text);
            LengthValidator lengthValidator = new LengthValidator();
            lengthValidator.minLength = 8;
            lengthValidator.maxLength = 10;
            lengthValidator.errorMessage = lengthMessage;
            loginField.addValidator(lengthValidator);

            // Only ASCII letters and digits are allowed; for example "ABC12345" passes and
            // "ABC-1234" fails. The * in the pattern accepts an empty string, so length is left to
            // the validator above.
            loginField.addValidator(
                    new RegexValidator("^[a-zA-Z0-9]*$", getString(R.string.format_validator_text))
            );

            passwordField.setLabel(getString(R.string.passwordReset_password_label));
            passwordField.setHint(getString(R.string.signUpCredentials_password_hint));

            // The password only has to be present: no length or pattern rule is attached to it
            // here.
            passwordField.addValidator(
                    new RequiredValidator(
                            getString(R.string.format_validator_text)
                    )
            );

            passwordField.setSecure(true);
            passwordField.setUppercased(false);

            confirmPasswordField.setLabel(getString(R.string.passwordReset_confirmation_label));

            // The confirmation is checked against passwordField, which is why that field has to be
            // created first.
            confirmPasswordField.addValidator(
                    new MatchValidator(
                            passwordField,
                            getString(R.string.passwordReset_confirmation_validator)
                    )
            );

            confirmPasswordField.setSecure(true);
            confirmPasswordField.setUppercased(false);

            formSection.addField(loginField);
            formSection.addField(passwordField);
            formSection.addField(confirmPasswordField);

            form.addSection(formSection);
            addViewToContainer(form, R.id.sign_up_credentials_layout);
        }

        Analytics.logScreen(this, R.string.screen_sign_up_credentials);

        // The continue button starts in the false state and gets FieldClickListener as its click
        // handler below.
        setButtonState(false, continueButton);

        continueButton.setOnClickListener(
                new FieldClickListener(10, this)
        );
    }

    /**
     * Applies one flag to both the done button, through updateDoneButton, and the continue button;
     * the null check skips the continue button when it was never bound.
     */
    public static void setLoadingState(SignUpCredentialsActivity activity, boolean isLoading) {
        activity.updateDoneButton(isLoading);
        if (activity.continueButton != null) {
            activity.setButtonState(isLoading, activity.continueButton);
        }
    }
}
