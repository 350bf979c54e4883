/*
 * Second step of user-id recovery: it reads the answer form and captcha passed in the intent and
 * shows the security question, a captcha and one answer field. Replies come back through
 * showCaptcha, which swaps in the new captcha, or through onSuccess. Failures arrive through
 * onError, onEvent, onApiError or onRequestFailed. Each of these four hides progress and ends in
 * showApiError2, so error handling lives in one place.
 */
package com.cymelia.epc.way2go.activity.recover;

import analytics.Analytics;

import android.os.Bundle;
import android.view.View;

import org.greenrobot.eventbus.Subscribe;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.events.ApiErrorEvent;
import callback.CaptchaCallbacks;
import host.ApiResultListener;

import com.google.android.gms.internal.measurement.n3_2;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity;
import com.cymelia.epc.way2go.activity.form.Form;
import com.cymelia.epc.way2go.activity.form.FormSection;
import com.cymelia.epc.way2go.activity.form.field.FormEditTextFieldIcon;
import com.cymelia.epc.way2go.activity.login.LoginActivity;
import com.cymelia.epc.way2go.container.EpcContainer;
import com.cymelia.epc.way2go.model.CaptchaForm;
import com.cymelia.epc.way2go.model.ValidateSecAnswerForm;
import com.cymelia.epc.way2go.model.v2.CaptchaInfo;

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

import validation.RequiredValidator;

/**
 * Shows the security question from the previous step with a captcha. proceed sends either a
 * captcha refresh or the answer check, depending on captchaRequested.
 */
public class RecoverUserIdQuestionActivity extends BaseActivity implements ToggleCallback, View.OnClickListener,
        ApiResultListener, CaptchaCallbacks, ActivityResultCallbacks
{
    /**
     * Read from the intent and already holding the question text and language id that are read
     * from it; doneTapped adds the encrypted answer and the captcha ids.
     */
    public ValidateSecAnswerForm validateSecAnswerForm;

    /**
     * The captcha now on screen; its question id goes into both the answer form and a refresh
     * request, so it must be replaced whenever a new captcha is shown.
     */
    public CaptchaInfo captchaInfo;

    public FormEditTextFieldIcon secAnswerField;

    public Form form;

    /**
     * Set only by a captcha tap in onClick and cleared by proceed and doneTapped, so a stale
     * refresh request never replaces an answer submission.
     */
    public boolean captchaRequested;

    /**
     * Both this field and the inherited sessionApi are taken from sessionServiceProvider; captcha
     * requests in proceed use this one.
     */
    public SessionService captchaService;

    public ProfileService userIdService;

    public static final int DEFAULT_INDEX = 0;

    public RecoverUserIdQuestionActivity() {
        captchaRequested = false;
    }

    @OnClick
    public void doneTapped() {

        // getCurrentFocus returns null when no view has focus, so the keyboard is hidden only when
        // one does.
        if (getCurrentFocus() != null) {
            dialogHelper.hideKeyboard(getCurrentFocus().getWindowToken());
        }
        lifecycleHelper.showProgress();
        captchaRequested = false;

        // The typed answer goes through AppUtils.encryptAes, the captcha question id comes from
        // the latest captchaInfo and the option id from form, so both ids refer to the captcha on
        // screen.
        validateSecAnswerForm.setSecAnswer(AppUtils.encryptAes(secAnswerField.getValue()));

        validateSecAnswerForm.setCaptchaQuestionId(captchaInfo.getQuestionId());
        validateSecAnswerForm.setCaptchaOptionId(form.getCaptchaOptionId());

        AppConstants.screenName = getString(R.string.screen_Login_recovery_question);
        n3_2.k(this);
    }

    @Override
    public final void onError(ApiErrorCode error) {
        lifecycleHelper.hideProgress();
        showApiError2(error);
    }

    /**
     * Logs every error, then picks a dialog by code: 091 and 096 share DialogActionListener action
     * 1, 097 uses action 2, and any other code only shows its message with no dialog action.
     */
    public final void showApiError2(ApiErrorCode apiError) {

        Analytics.logError(this, ApiErrorCode.findKey(apiError));

        if (apiError == ApiErrorCode.ApiError_091_RecoverUserSecurityQuestionIsBlank
                || apiError == ApiErrorCode.ApiError_096_RecoverUserSecurityBadAnswerCountExceeded) {

            messageHelper.showErrorDialog(
                    apiError.messageId, new DialogActionListener(this, 1));

        } else if (apiError == ApiErrorCode.ApiError_097_TheInfoDoesntMatch) {

            messageHelper.showErrorDialog(
                    apiError.messageId, new DialogActionListener(this, 2));

        } else {
            messageHelper.showMessage(getString(apiError.messageId));
        }
    }

    /**
     * Leaves the recovery flow for LoginActivity instead of returning to the previous step.
     */
    @Override
    @OnClick
    public void onBackPressed() {
        navigator.startActivityFor(LoginActivity.class);
    }

    /**
     * Reached through this activity's role as View.OnClickListener; unlike doneTapped it shows no
     * progress and fills nothing into the answer form.
     */
    @Override
    public void onClick(View v) {
        // Marks the next proceed as a captcha refresh instead of an answer check.
        captchaRequested = true;
        AppConstants.screenName = getString(R.string.screen_Login_recovery_question);
        n3_2.k(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        addLayoutWithParent(R.layout.activity_recover_user_id_question, contentLayout);

        // Without extras only an error with action 3 is shown; the form, answer field and answer
        // form are not built, while the services, title, disabled done button and screen log below
        // are still set up.
        if (getIntent().getExtras() == null) {
            messageHelper.showErrorWithAction(getString(R.string.api_error_message), new DialogActionListener(this, 3));
        } else {
            // Both extras are read by key, and the question shown as the form's instruction comes
            // from the answer form itself.
            validateSecAnswerForm = (ValidateSecAnswerForm) getIntent().getExtras().getSerializable("recover_user_id_question_key");
            captchaInfo = (CaptchaInfo) getIntent().getExtras().getSerializable("captcha_key");

            form = new Form(this);
            form.setFormBottomHelpText(getString(R.string.loginConfirmation_securityQuestionWarn));
            form.setFormValidationListener(this);
            form.setFormInstructionLabel(validateSecAnswerForm.getSecQuestion());
            form.setCaptcha(captchaInfo, this);

            FormSection formSection = new FormSection(this);

            secAnswerField = new FormEditTextFieldIcon(this);
            secAnswerField.setLabel(getString(R.string.securityQuestion_secAnswer_label));
            // The answer field gets a required validator and is set secure and uppercased; it is
            // the form's only field.
            secAnswerField.addValidator(new RequiredValidator(getString(R.string.validation_required_empty), 1));
            secAnswerField.setSecure(true);
            secAnswerField.setUppercased(true);
            formSection.addField(secAnswerField);
            form.addSection(formSection);
            addViewToContainer(form, R.id.recover_question_layout);
        }

        // Services are taken from the AppComponent held by EpcContainer, the application object.
        EpcContainer epcContainer = (EpcContainer)
                getApplication();
        AppComponent appComponent = epcContainer.appComponent;
        AltAuthCheckService altAuthCheckService = (AltAuthCheckService) ((Provider) appComponent.altAuthCheckServiceProvider).get();
        sessionApi = (SessionService) ((Provider) appComponent.sessionServiceProvider).get();
        userIdService = (ProfileService) ((Provider) appComponent.profileServiceProvider).get();
        captchaService = (SessionService) ((Provider) appComponent.sessionServiceProvider).get();

        showTitle(getString(R.string.login_forgotUserId));
        // The done button starts disabled; the form reports validation to this activity,
        // registered earlier as its listener.
        updateDoneButton(false);
        Analytics.logScreen(this, R.string.screen_Login_recovery_question);
    }

    @Override
    @Subscribe
    public void onEvent(ApiErrorEvent event) {
        lifecycleHelper.hideProgress();
        showApiError2(event.errorCode);
    }

    /**
     * The answer was right: the server has sent the user id to the cardholder's email; login
     * tells so.
     */
    @Override
    public final void onSuccess() {
        lifecycleHelper.hideProgress();
        navigator.startLoginActivity(messageHelper.createMessageBundle(R.string.loginRecovery_success));
    }

    @Override
    public final void onRequestFailed(ApiErrorCode error) {
        // Request failures take the same path as onApiError.
        onApiError(error);
    }

    @Override
    public final void showCaptcha(CaptchaInfo captcha) {
        lifecycleHelper.hideProgress();
        // Kept, so that the answer goes with the question now shown.
        captchaInfo = captcha;
        form.setCaptcha(captcha, this);
    }

    @Override
    public final void onApiError(ApiErrorCode error) {

        lifecycleHelper.hideProgress();
        showApiError2(error);
    }

    @Override
    public final void proceed() {
        if (captchaRequested) {

            captchaRequested = false;
            CaptchaForm captchaForm = new CaptchaForm();
            // The refresh request reuses the answer form's language id and names the captcha being
            // replaced by its question id.
            captchaForm.setLanguageId(validateSecAnswerForm.getLanguageId());
            captchaForm.setPrevQuestionId(captchaInfo.getQuestionId());
            SessionService SS = captchaService;
            SS.api.getCaptcha(captchaForm).enqueue(new ResponseCallback(
                    SS, this, 23));

        } else {

            ProfileService PS = userIdService;
            // Sends the answer form as doneTapped left it; the two requests give ResponseCallback
            // different ids, 23 for the captcha and 9 here.
            PS.api.validateSecAnswer(validateSecAnswerForm).enqueue(new ResponseCallback(
                    PS, this, 9));
        }
    }
}
