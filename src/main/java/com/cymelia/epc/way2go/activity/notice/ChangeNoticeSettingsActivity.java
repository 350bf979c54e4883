/*
 * Shows and edits how the user receives notices, by email or by post, and optionally how
 * statements are delivered, then sends the choice to the device service. onCreate resolves the
 * services, shows progress and clears updatePending, so the first proceed fetches the current
 * preferences and a later one, after submitChanges, posts updateForm instead. buildForm needs
 * noticePreferenceInfo to be set and renders it as a selectable mailing section. doneTapped sends
 * any email choice through the consent helper, which has this activity as its consentFlow, and
 * onComplete then submits. The sign-out callbacks end the request with a success message or an
 * error screen.
 */
package com.cymelia.epc.way2go.activity.notice;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.internal.measurement.n3_2;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity;
import com.cymelia.epc.way2go.activity.form.Form;
import com.cymelia.epc.way2go.activity.form.FormSection;
import com.cymelia.epc.way2go.activity.form.field.FormEditTextField;
import com.cymelia.epc.way2go.activity.form.field.FormLabelField;
import com.cymelia.epc.way2go.activity.transactions.TransactionsActivity;
import com.cymelia.epc.way2go.container.EpcContainer;
import com.cymelia.epc.way2go.helper.WebConsentHelper;
import com.cymelia.epc.way2go.model.NoticePreferenceInfo;
import com.cymelia.epc.way2go.model.UpdateNoticePreferenceForm;

import di.AppComponent;
import listener.ToggleCallback;
import app.form.EditFormField;
import di.ServiceBuilder;
import validation.EmailValidator;
import app.api.AltAuthCheckService;
import app.api.ApiResponseCallback;
import app.api.DeviceService;
import app.api.SessionService;
import host.NoticeSettingsHost;
import host.SignOutHost;
import app.ui2.AppConstants;
import app.ui2.Callback2;
import network.AppModule;
import app.alerts.AppUtils;
import analytics.Analytics;
import app.apierror.ApiErrorCode;
import callbacks.ActivityResultCallbacks;
import javax.inject.Provider;

public class ChangeNoticeSettingsActivity extends BaseActivity implements ToggleCallback, Callback2, NoticeSettingsHost, SignOutHost, ActivityResultCallbacks
{
    public Form form;

    public FormSection mailingSection;

    public FormEditTextField emailField;

    public FormLabelField postalField;

    public DeviceService presenter;

    public EditFormField noticeTypeField;

    public NoticePreferenceInfo noticePreferenceInfo;

    /**
     * Built once and refilled by each submitChanges; proceed sends this same instance as the
     * update body.
     */
    public final UpdateNoticePreferenceForm updateForm = new UpdateNoticePreferenceForm();

    /**
     * Selects proceed's branch: true only from submitChanges until the next proceed, which clears
     * it before sending.
     */
    public boolean updatePending = false;

    /**
     * Statement handling in doneTapped and submitChanges runs only when this equals the
     * noticeSettings_statements_option string, ignoring case; null also skips it.
     */
    public String statementsChoice = "N";
    public FormSection statementSection;
    public FormLabelField statementPostalField;
    public FormEditTextField statementEmailField;
    public EditFormField statementNoticeTypeField;

    /**
     * Self-reference set in onCreate and passed to the analytics calls in buildForm.
     */
    public ChangeNoticeSettingsActivity activity;
    public WebConsentHelper consentHelper;

    /**
     * Order matters: the layout is set before ButterKnife binds to it, and updatePending is reset
     * before the later call so the first proceed takes the fetch branch.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setupDrawerLayout(R.layout.activity_base_notice_settings);
        activity = this;
        ButterKnife.bind(this);
        // The consent helper comes from a separately built component whose AppModule is given this
        // activity.
        ServiceBuilder builder = AppUtils.createEmptyBuffer();
        builder.appModule = new AppModule(this);
        consentHelper = (WebConsentHelper) ((Provider) builder.build().webConsentHelperProvider).get();
        EpcContainer container = (EpcContainer)getApplication();
        AppComponent component = container.appComponent;
        SessionService sessionService = (SessionService) ((Provider) component.sessionServiceProvider).get();
        // altAuthCheckService is not declared here, so this assigns the field inherited from
        // BaseActivity.
        altAuthCheckService = (AltAuthCheckService) ((Provider) component.altAuthCheckServiceProvider).get();
        presenter = (DeviceService) ((Provider) component.deviceServiceProvider).get();

        setupDrawerToggle();

        showDoneButton();
        showTitle(getString(R.string.noticeSettings));
        updateDoneButton(false);

        lifecycleHelper.showProgress();
        AppConstants.screenName = getString(R.string.screen_notice_settings);
        updatePending = false;
        n3_2.k(this);
        checkMenuItem(R.id.notices_menu_item);
        // Registers this activity as the helper's consent flow, whose completion hook is
        // onComplete.
        consentHelper.consentFlow = this;
        Analytics.logScreen(this, R.string.screen_notice_settings);
    }

    /**
     * Ends a successful request: hides progress and shows the success message for changed notice
     * settings.
     */
    @Override
    public final void onSignOut()
    {
        lifecycleHelper.hideProgress();
        messageHelper.showMessage(R.string.success, R.string.changeNoticeSettings_success, null);
    }

    /**
     * Logs the error's key, then opens TransactionsActivity with a bundle carrying the error's
     * message id.
     */
    @Override
    public final void onSignOutError(ApiErrorCode e)
    {
        Analytics.logError(this, ApiErrorCode.findKey(e));
        lifecycleHelper.hideProgress();
        int messageId = e.messageId;
        navigator.startActivityWithExtras(messageHelper.createMessageBundle(messageId), TransactionsActivity.class);
    }

    /**
     * The flag is cleared before enqueueing, so a repeated proceed fetches again instead of
     * resubmitting; the numbers 7 and 4 go to ApiResponseCallback as-is.
     */
    @Override
    public final void proceed()
    {
        if (updatePending)
        {
            updatePending = false;
            presenter.api.updateNoticePreferencesInfo(updateForm).enqueue(new ApiResponseCallback(presenter, this, 7));
        } else
        {
            presenter.api.getNoticePreferencesInfo().enqueue(new ApiResponseCallback(presenter, this, 4));
        }
    }

    /**
     * Preselects postal only when the stored notice type equals the postal choice string; any
     * other value, including an empty one, selects email.
     */
    public final void buildForm()
    {
        form = new Form(this);
        form.setFormInstructionLabel(getString(R.string.noticeSettings_instructions));
        form.setFormValidationListener(this);
        emailField = new FormEditTextField(this, "Notice");
        postalField = new FormLabelField(this);

        mailingSection = new FormSection(this);
        mailingSection.setLabel(getString(R.string.noticeSettings_mailingSection_title));
        mailingSection.setSelectable(true);

        emailField.setLabel(getString(R.string.email_label));
        emailField.setHint(getString(R.string.noticeSettings_emailField_hint));
        emailField.addValidator(new EmailValidator(getString(R.string.signUpEmail_email_invalid), 1));
        // These choice values are what doneTapped compares and submitChanges sends as the notice
        // type.
        emailField.setChoiceValue(getString(R.string.noticeSettings_email));
        postalField.setChoiceValue(getString(R.string.noticeSettings_postal));

        mailingSection.addField(emailField);
        mailingSection.addField(postalField);

        form.addSection(mailingSection);

        addViewToContainer(form, R.id.notice_settings_layout);

        if (noticePreferenceInfo.getNoticeType().equals(getString(R.string.noticeSettings_postal)))
            postalField.setSelected(true);
        else
            emailField.setSelected(true);

        emailField.setTextFieldValue(noticePreferenceInfo.getNotifEmail());
        // The postal label shows two lines, the postal caption then the stored address, with the
        // raw address as the second argument.
        postalField.setLabel2(String.format("%s\n%s", getString(R.string.noticeSettings_postalChoiceField_label), noticePreferenceInfo.getNotifAddress()),  noticePreferenceInfo.getNotifAddress());
        mailingSection.restoreSelection();

        // Records the loaded delivery type and language as analytics user properties.
        Analytics.setUserProperty(activity, "notice_delivery_preference", noticePreferenceInfo.getNoticeType());
        Analytics.setUserProperty(activity, "notice_language", noticePreferenceInfo.getNotifLanguage());
    }

    /**
     * Does nothing before buildForm has created mailingSection. Example: postal selected and
     * statements off gives a choice value unequal to the email string, so submitChanges runs at
     * once with no consent dialog.
     */
    @OnClick
    public void doneTapped()
    {
        if (mailingSection != null)
        {
            noticeTypeField = mailingSection.getSelectedField();
            if(statementsChoice != null && statementsChoice.equalsIgnoreCase(getString(R.string.noticeSettings_statements_option)))
            {
                if(statementSection != null)
                {
                    statementNoticeTypeField = statementSection.getSelectedField();
                    // Either the notice or the statement selection being email is enough to
                    // require consent first.
                    if(noticeTypeField.getChoiceValue().equals(getString(R.string.noticeSettings_email)) || statementNoticeTypeField.getChoiceValue().equals(getString(R.string.noticeSettings_email)))
                        consentHelper.showConsentDialog();
                    else
                        submitChanges();
                }
            } else
            {
                if (noticeTypeField.getChoiceValue().equals(getString(R.string.noticeSettings_email)))
                    consentHelper.showConsentDialog();
                else
                    submitChanges();
            }
        }
    }

    /**
     * Language is always "E", and notifEmail is taken from the email field even when postal is
     * selected. Statement fields are filled only in statements mode.
     */
    public final void submitChanges()
    {
        updateForm.setNotifLanguage("E");
        updateForm.setNoticeType(noticeTypeField.getChoiceValue());
        updateForm.setNotifEmail(emailField.getValue());

        if(statementsChoice != null && statementsChoice.equalsIgnoreCase(getString(R.string.noticeSettings_statements_option)))
        {
            updateForm.setStatementNotifEmail(statementEmailField.getValue());
            updateForm.setStatementNoticeType(statementNoticeTypeField.getChoiceValue());
        }

        lifecycleHelper.showProgress();
        AppConstants.screenName = getString(R.string.screen_notice_settings);
        // Set before the following call so that the next proceed sends updateForm rather than
        // fetching.
        updatePending = true;
        n3_2.k(this);
    }

    /**
     * Submits once the consent flow completes, which is how email choices reach submitChanges.
     */
    @Override
    public final void onComplete()
    {
        submitChanges();
    }
}
