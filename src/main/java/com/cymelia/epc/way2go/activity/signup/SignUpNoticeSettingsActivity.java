/*
 * Collects where a new user wants notices, and optionally statements, sent at the end of the
 * sign-up chain. The screen is reached from SignUpSecurityImageActivity with the security profile
 * form and notice info as extras. onCreate fills the email and postal choices from those extras.
 * Done or onSetupComplete calls submitNoticeSettings, which stores the selected fields and either
 * saves at once or shows the email consent dialog; finishing consent calls onComplete and so
 * saveNoticeSettings, which fills the shared noticePreferenceForm that proceed posts. Later
 * callbacks report sign-up success; after login they send the device language and an
 * alternate-auth check whose result picks a PIN dialog or the transactions screen.
 */
package com.cymelia.epc.way2go.activity.signup;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;

import callbacks.ActivityResultCallbacks;
import analytics.Analytics;
import app.api.AltAuthCheckService;
import app.api.ApiResponseCallback;
import app.api.DeviceService;
import app.api.ProfileService;
import app.api.SessionService;
import app.apierror.ApiErrorCode;
import host.AltAuthHandler;
import contracts.LoginCallbacks;
import host.ConfirmHost;
import callbacks.SignUpCallbacks;
import app.ui2.AppConstants;
import app.ui2.Callback2;
import di.AppComponent;
import app.form.EditFormField;
import javax.inject.Provider;
import app.network.ResponseCallback;
import pin.PinAction;
import app.login.SecurityNavClickListener;
import app.alerts.AppUtils;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.internal.measurement.n3_2;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.login.LoginActivity;
import com.cymelia.epc.way2go.activity.settings.BaseNoticeSettingsActivity;
import com.cymelia.epc.way2go.activity.transactions.TransactionsActivity;
import com.cymelia.epc.way2go.container.EpcContainer;
import com.cymelia.epc.way2go.model.AltAuthInfo;
import com.cymelia.epc.way2go.model.CheckAltAuthForm;
import com.cymelia.epc.way2go.model.LoginPasswdReturnInfo;
import com.cymelia.epc.way2go.model.NoticeInfo;
import com.cymelia.epc.way2go.model.SetNoticePreferenceForm;
import com.cymelia.epc.way2go.model.SetSecurityProfileForm;
import com.cymelia.epc.way2go.model.UpdatePersonLanguageForm;

import java.util.Locale;

import signup.SignUpNoticeSettingsDialogListener;

/**
 * Serves as the target of several callback interfaces at once, so sign-up, login, confirmation,
 * alternate-auth and email consent results all return to this one instance and share its fields.
 */
public class SignUpNoticeSettingsActivity extends BaseNoticeSettingsActivity implements Callback2, SignUpCallbacks, LoginCallbacks, ConfirmHost, AltAuthHandler, ActivityResultCallbacks {

    /**
     * Deserialized from the "noticeInfo" extra. Its paper-statement flag picks the layout in
     * onCreate and decides, in submitNoticeSettings and saveNoticeSettings, whether statement
     * choices count. It stays null when the intent has no extras.
     */
    public NoticeInfo noticeInfo;

    /**
     * Set by submitNoticeSettings and read later by saveNoticeSettings, possibly after the consent
     * dialog returns through onComplete, so submitNoticeSettings must run before any save.
     */
    public EditFormField selectedNoticeField;
    /**
     * Assigned only when statements are optional; the other cases never read it.
     */
    public EditFormField selectedStatementField;

    /**
     * One instance lives for the whole activity, so each save overwrites its fields and proceed
     * posts the latest values.
     */
    public final SetNoticePreferenceForm noticePreferenceForm = new SetNoticePreferenceForm();

    /**
     * Its nested auth and email forms supply the sign-up email, mobile number, service provider,
     * login and CVV used across this screen.
     */
    public SetSecurityProfileForm securityProfileForm;

    public static final int defaultMode = 0;

    public ProfileService noticePreferenceRepo;
    public DeviceService languageRepo;
    public AltAuthCheckService authRepo;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Places the base class's form into the notice_settings_layout container before
        // ButterKnife binds the done and cancel views.
        addViewToContainer(form, R.id.notice_settings_layout);
        ButterKnife.bind(this);

        // Services come from Providers on the application's component; the cast requires the
        // Application object to be an EpcContainer.
        AppComponent component = ((EpcContainer) getApplication()).appComponent;
        AltAuthCheckService altAuthService = (AltAuthCheckService) ((Provider) component.altAuthCheckServiceProvider).get();
        sessionApi = (SessionService) ((Provider) component.sessionServiceProvider).get();
        noticePreferenceRepo = (ProfileService) ((Provider) component.profileServiceProvider).get();
        SessionService sessionRepo = (SessionService) ((Provider) component.sessionServiceProvider).get();
        languageRepo = (DeviceService) ((Provider) component.deviceServiceProvider).get();
        authRepo = (AltAuthCheckService) ((Provider) component.altAuthCheckServiceProvider).get();

        showTitle(getString(R.string.signUp));
        setDoneButtonForward();
        updateDoneButton(false);

        // Without extras there is no profile or notice info to show, so only an error dialog with
        // a listener tagged 1 appears and the choice fields stay unfilled.
        if (getIntent().getExtras() == null) {
            messageHelper.showErrorWithAction(getString(R.string.api_error_message), new SignUpNoticeSettingsDialogListener(this, 1));
        } else {
            securityProfileForm = (SetSecurityProfileForm) getIntent().getExtras().getSerializable("setSecurityProfileForm");
            noticeInfo = (NoticeInfo) getIntent().getExtras().getSerializable("noticeInfo");

            // The paper-statement flag, compared case-insensitively with resource strings, gives
            // three layouts. "Required" hides the statement section under the mailing title.
            // "Option" shows it with its own label and renames the mailing section to the notice
            // title. Any other or null value hides it with the general instructions. Each branch
            // fills the statement email with the sign-up email and preselects it.
            if (noticeInfo.getIsPaperStatementAllowed() != null) {
                if (noticeInfo.getIsPaperStatementAllowed().equalsIgnoreCase(getString(R.string.noticeSettings_statements_required))) {
                    form.setFormInstructionLabel(getString(R.string.noticeSettings_instructions_statement));
                    statementSection.hide();
                    mailingSection.setLabel(getString(R.string.noticeSettings_mailingSection_title));
                    statementEmailField.setValue(securityProfileForm.getsAuthForm().getSetEmailForm().getEmail());
                    // The postal choice label holds the postal caption on the first line and the
                    // notification address on the second; the address is also passed separately to
                    // setLabel2.
                    final String label = String.format("%s\n%s", getString(R.string.noticeSettings_postalChoiceField_label), noticeInfo.getNotifAddress());
                    statementPostalField.setLabel2(label, noticeInfo.getNotifAddress());
                    statementEmailField.setSelected(true);

                } else if (noticeInfo.getIsPaperStatementAllowed().equalsIgnoreCase(getString(R.string.noticeSettings_statements_option))) {
                    form.setFormInstructionLabel(getString(R.string.noticeSettings_instructions_statement));
                    statementSection.show();
                    mailingSection.setLabel(getString(R.string.noticeSettings_noticeSection_title));
                    statementSection.setLabel(getString(R.string.noticeSettings_statementSection_title));
                    statementEmailField.setValue(securityProfileForm.getsAuthForm().getSetEmailForm().getEmail());
                    final String label = String.format("%s\n%s", getString(R.string.noticeSettings_postalChoiceField_label), noticeInfo.getNotifAddress());
                    statementPostalField.setLabel2(label, noticeInfo.getNotifAddress());
                    statementEmailField.setSelected(true);
                } else {
                    form.setFormInstructionLabel(getString(R.string.noticeSettings_instructions));
                    statementSection.hide();
                    mailingSection.setLabel(getString(R.string.noticeSettings_mailingSection_title));
                    statementEmailField.setValue(securityProfileForm.getsAuthForm().getSetEmailForm().getEmail());
                    final String label = String.format("%s\n%s", getString(R.string.noticeSettings_postalChoiceField_label), noticeInfo.getNotifAddress());
                    statementPostalField.setLabel2(label, noticeInfo.getNotifAddress());
                    statementEmailField.setSelected(true);

                }
            } else {
                form.setFormInstructionLabel(getString(R.string.noticeSettings_instructions));
                statementSection.hide();
                mailingSection.setLabel(getString(R.string.noticeSettings_mailingSection_title));
                statementEmailField.setValue(securityProfileForm.getsAuthForm().getSetEmailForm().getEmail());
                final String label = String.format("%s\n%s", getString(R.string.noticeSettings_postalChoiceField_label), noticeInfo.getNotifAddress());
                statementPostalField.setLabel2(label, noticeInfo.getNotifAddress());
                statementEmailField.setSelected(true);
            }
            // Mailing choices are filled the same way in every case, with email preselected.
            mailingEmailField.setSelected(true);
            mailingEmailField.setValue(securityProfileForm.getsAuthForm().getSetEmailForm().getEmail());
            final String label = String.format("%s\n%s", getString(R.string.noticeSettings_postalChoiceField_label), noticeInfo.getNotifAddress());
            mailingPostalField.setLabel2(label, noticeInfo.getNotifAddress());
        }
        // receive the email consent completion callback
        webConsentHelper.consentFlow = this;
        Analytics.logScreen(this, R.string.screen_sign_up_notice_settings);
        // Shared static flag, set while this screen exists and cleared in onDestroy.
        AppConstants.inForeground = true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppConstants.inForeground = false;
    }

    @OnClick
    public void cancelClicked() {
        // Cancel, like back, opens the login screen instead of returning to the previous sign-up
        // step.
        navigator.startActivityFor(LoginActivity.class);
    }

    @OnClick
    public void doneTapped() {
        // Done and onSetupComplete both start the same submission path.
        submitNoticeSettings();
    }

    @Override
    public final void onSetupComplete() {
        submitNoticeSettings();
    }

    // sends the notice preferences together with the security profile
    @Override
    public final void proceed() {
        // Posts the whole noticePreferenceForm, including the attached security profile; the
        // response goes to a ResponseCallback built with this activity and tag 14.
        noticePreferenceRepo.api.setNoticePreference(noticePreferenceForm).enqueue(new ResponseCallback(noticePreferenceRepo, this, 14));
    }

    // save the notice settings in a form to be saved as part of the
    // account creation process
    public final void submitNoticeSettings() {
        // Attaches the profile collected on earlier screens, so one request carries both it and
        // the notice choices.
        noticePreferenceForm.setSecurityProfileForm(securityProfileForm);

        // If the mailing section is not bound, nothing is selected and nothing is saved.
        if (mailingSection != null) {
            selectedNoticeField = mailingSection.getSelectedField();

            // With optional statements both choices matter. For example, notice by email and
            // statement by post needs consent, while both by post saves at once.
            if ((noticeInfo.getIsPaperStatementAllowed() != null) && (noticeInfo.getIsPaperStatementAllowed().equalsIgnoreCase(getString(R.string.noticeSettings_statements_option)))) {
                // determine the selected statements settings also
                if (statementSection != null) {
                    selectedStatementField = statementSection.getSelectedField();
                    // Saves directly only when neither choice value equals the email value; if
                    // either is email, the consent dialog comes first.
                    if (!selectedNoticeField.getChoiceValue().equals(getString(R.string.noticeSettings_email)) && !selectedStatementField.getChoiceValue().equals(getString(R.string.noticeSettings_email))) {
                        saveNoticeSettings();
                    } else {
                        // show consent screen if an email option is selected
                        webConsentHelper.showConsentDialog();
                    }
                }
            } else {
                // In all other cases only the notice choice decides whether consent is needed.
                if (selectedNoticeField.getChoiceValue().equals(getString(R.string.noticeSettings_email))) {
                    // show consent screen if an email option is selected
                    webConsentHelper.showConsentDialog();
                } else {
                    saveNoticeSettings();
                }
            }
        }
    }

    // called on email consent completion
    @Override
    public final void onComplete() {
        // Consent is finished, so the save resumes with the selections stored earlier by
        // submitNoticeSettings.
        saveNoticeSettings();
    }

    public final void saveNoticeSettings() {
        // The notification language is fixed to "E" here; the device language is sent separately
        // after login, in onLoginSuccess.
        noticePreferenceForm.setNotifLanguage("E");
        noticePreferenceForm.setNoticeType(selectedNoticeField.getChoiceValue());
        // The mailing email is copied whatever choice is selected, so a postal choice still
        // carries the email address.
        noticePreferenceForm.setNotifEmail(mailingEmailField.getValue());

        // Statement type and email are set only when statements are optional; otherwise these
        // fields keep whatever they held.
        if ((noticeInfo.getIsPaperStatementAllowed() != null) && (noticeInfo.getIsPaperStatementAllowed().equalsIgnoreCase(getString(R.string.noticeSettings_statements_option)))) {
            noticePreferenceForm.setStatementNoticeType(selectedStatementField.getChoiceValue());
            noticePreferenceForm.setStatementNotifEmail(statementEmailField.getValue());
        }

        // Mobile number and service provider come from the email form nested in the attached
        // security profile.
        String phoneNumber = noticePreferenceForm.getSecurityProfileForm().getsAuthForm().getSetEmailForm().getNotifMobileNumber();
        noticePreferenceForm.setMobileServiceProvider(noticePreferenceForm.getSecurityProfileForm().getsAuthForm().getSetEmailForm().getMobileServiceProvider());
        noticePreferenceForm.setNotifMobileNumber(phoneNumber);

        AppConstants.screenName = getString(R.string.screen_sign_up_notice_settings);
        n3_2.k(this);

        // Progress stays visible until a later callback such as onSignUpSucceeded or onApiError
        // hides it.
        lifecycleHelper.showProgress();
    }

    // Callback method that handles successful SignUp
    @Override
    public final void onSignUpSucceeded() {
        lifecycleHelper.hideProgress();
        // This success dialog's listener is tagged 0, while the missing-extras error dialog in
        // onCreate uses tag 1.
        messageHelper.showMessage(R.string.success, R.string.signUp_successWithoutLogin, new SignUpNoticeSettingsDialogListener(this, 0));
    }

    @Override
    public final void onConfirm() {
    }

    @Override
    public final void onConfirmError() {
        // Only logs; the user sees nothing.
        Log.d("LOCALE", "LOCALE DIDN'T SET");
    }

    // Callback method that handles successful Login
    @Override
    public final void onLoginSuccess(LoginPasswdReturnInfo loginPasswdReturnInfo) {
        // Hides the sign-up progress, then shows it again further down while the alternate-auth
        // check runs.
        lifecycleHelper.hideProgress();

        UpdatePersonLanguageForm languageForm = new UpdatePersonLanguageForm();
        // Sends the device locale's language code, for example "en", with tag 8. This call is not
        // awaited before the alternate-auth check starts.
        languageForm.setLanguage(Locale.getDefault().getLanguage());
        AppConstants.screenName = getString(R.string.screen_sign_up_notice_settings);
        languageRepo.api.updatePersonLanguage(languageForm).enqueue(new ApiResponseCallback(languageRepo, this, 8));

        CheckAltAuthForm altAuthForm = new CheckAltAuthForm();
        // The check reuses the CVV from the login form and the security answer that
        // SignUpSecurityQuestionActivity stored already encrypted, along with the activate-card
        // mode string.
        altAuthForm.setCvv(securityProfileForm.getsAuthForm().getSetEmailForm().getSetLoginForm().getCvv());
        altAuthForm.setSecAnswer(securityProfileForm.getSecProfileCommonForm().getSecAnswer());
        altAuthForm.setMode(getString(R.string.securityMode_getAltAuthModeActivateCard));


        // A null login result skips only the global updates below; the alternate-auth check still
        // runs.
        if (loginPasswdReturnInfo != null) {
            if (loginPasswdReturnInfo.getContactViaEmail() != null) {
                AppConstants.contactViaEmail = loginPasswdReturnInfo.getContactViaEmail();
            }

            if (loginPasswdReturnInfo.getCustomerService() != null) {
                AppConstants.customerServiceNumber = loginPasswdReturnInfo.getCustomerService();
            }

            // The program name comes from the account summary when present. The crash-reporting
            // program id is set only when it and the upper-cased login are both non-null.
            String programId = loginPasswdReturnInfo.getAccountSummaryInfo() != null ? loginPasswdReturnInfo.getAccountSummaryInfo().getProgramName() : null;
            String login = securityProfileForm.getsAuthForm().getSetEmailForm().getSetLoginForm().getLogin().toUpperCase();

            if (programId != null && login != null) {
                AppUtils.setCrashlyticsProgramId(programId);
            }
        }

        lifecycleHelper.showProgress();


        AppConstants.screenName = getString(R.string.screen_sign_up_notice_settings);

        // The outcome arrives in onAltAuthSuccess or onAltAuthError on this activity.
        authRepo.checkAltAuth(altAuthForm, this);
    }

    // Callback method that handles api Errors
    @Override
    public final void onApiError(ApiErrorCode apiErrorCode) {

        // Logs the error key, clears progress and shows the message resource mapped to the code,
        // leaving the user on this screen.
        Analytics.logError(this, ApiErrorCode.findKey(apiErrorCode));

        lifecycleHelper.hideProgress();

        messageHelper.showMessage(getString(apiErrorCode.messageId));
    }

    @Override
    public final void onLoginError(final ApiErrorCode apiErrorCode) {
        // Sign-up has already succeeded here, so a failed login sends the user to the login screen
        // with the success-without-login message instead of staying.
        Analytics.logError(this, ApiErrorCode.findKey(apiErrorCode));

        lifecycleHelper.hideProgress();

        Bundle bundle = messageHelper.createMessageBundle(R.string.signUp_successWithoutLogin);

        navigator.startActivityWithExtras(bundle, LoginActivity.class);
    }

    /**
     * Although it logs an error, this path still treats sign-up as done and opens transactions.
     */
    public final void onErrorWithTransactions(final ApiErrorCode apiErrorCode) {
        // This path opens transactions with the plain success message.
        Analytics.logError(this, ApiErrorCode.findKey(apiErrorCode));

        lifecycleHelper.hideProgress();

        Bundle bundle = messageHelper.createMessageBundle(R.string.signUp_success);

        navigator.startActivityWithExtras(bundle, TransactionsActivity.class);
    }

    @Override
    public final void onAltAuthError(ApiErrorCode apiErrorCode) {
        // Alternate-auth failures get the same handling as other API errors.
        onApiError(apiErrorCode);
    }

    @Override
    public final void onAltAuthSuccess(AltAuthInfo altAuthInfo) {
        // If the operation matches the activate or activate-change resource string, a
        // non-cancelable success dialog appears whose OK goes to SecurityNavClickListener with the
        // auth info and tag 5. Any other operation opens transactions with the success message.
        String mgmtOperation = altAuthInfo.getPinMgmtInfo().getOperation();
        PinAction pinAction = PinAction.ACTIVATE_PIN;

        if (mgmtOperation.equals(getString(R.string.pin_operation_type_activate)) || mgmtOperation.equals(getString(R.string.pin_operation_type_activatechange))) {
            new AlertDialog.Builder(this, R.style.AlertDialog).
                    setTitle(R.string.success).
                    setMessage(R.string.signUp_success).
                    setCancelable(false).
                    setPositiveButton(R.string.ok, new SecurityNavClickListener(this, altAuthInfo, 5)).
                    create().
                    show();
        } else {
            Bundle bundle = messageHelper.createMessageBundle(R.string.signUp_success);

            navigator.startActivityWithExtras(bundle, TransactionsActivity.class);

        }
    }

    @Override
    public final void onBackPressed() {
        // Back leaves the sign-up chain for the login screen rather than the previous step.
        navigator.startActivityFor(LoginActivity.class);
    }

}
