/*
 * Screen for editing where alerts are sent: an e-mail address, an SMS number, a voice phone number
 * and a mobile provider picked from a spinner. proceed() serves both loading and saving. When
 * pendingFetch is set, which onCreate does before calling n3_2.k, it requests the current info,
 * and that info comes back through showDepositAlert into bindAlertInfo. saveContactPreference
 * clears the flag before the same call, so proceed sends the edited form instead. validateInputs
 * copies row values and bad-input flags into the shared alertInfo and enables or disables the save
 * and done buttons. The source extra picks the layout and where back and success lead.
 */
package com.cymelia.epc.way2go.activity.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.google.android.gms.internal.measurement.n3_2;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity;
import com.cymelia.epc.way2go.container.EpcContainer;
import com.cymelia.epc.way2go.model.AlertNotificationInfo;
import com.cymelia.epc.way2go.model.SetNoticePreferenceForm;
import com.cymelia.epc.way2go.view.alerts.ContactRowMPNView;
import com.cymelia.epc.way2go.view.alerts.ContactRowView;

import analytics.Analytics;
import app.apierror.ApiErrorCode;
import callbacks.ActivityResultCallbacks;
import app.ui2.AppConstants;
import di.AppComponent;
import mapping.SettingTypeMapper;
import javax.inject.Provider;
import kotlinx.coroutines.internal.k_2;
import controllers.ContactPrefController;
import listener.SuccessDialogListener;
import app.compat.ApiLogHelper;
import app.network.ResponseCallback;
import app.api.ApiResponseCallback;
import app.api.AltAuthCheckService;
import app.api.DeviceService;
import app.api.ProfileService;
import app.api.SessionService;
import dropdown.AlertTypeAdapter;
import host.AlertsView;
import host.ApiResultListener;
import ui.NoticePreferenceView;
import app.alerts.AppUtils;
import validation.EmailValidator;
import validation.RegexValidator;

public class ContactPrefActivity extends BaseActivity implements AlertsView, ApiResultListener, NoticePreferenceView, ActivityResultCallbacks
{
    public static final int defaultCode = 0;
    @BindView(R.id.contactEmail) ContactRowView emailContactRow;
    @BindView(R.id.contactPhone) ContactRowMPNView contactPhoneRow;
    @BindView(R.id.contactSms) ContactRowMPNView smsContactRow;
    @BindView(R.id.contactVoice) ContactRowMPNView voiceContactRow;
    @BindView(R.id.alert_providers_layout) RelativeLayout alertProvidersLayout;
    @BindView(R.id.alerts_providers_dropdown) Spinner alertProvidersSpinner;
    @BindView(R.id.radioBtn) RadioButton radioBtnVoice;
    @BindView(R.id.saveButton) Button saveButton;
    @BindView(R.id.savebtnLinearLayout) LinearLayout savebtnLinearLayout;
    public DeviceService alertInfoPresenter;
    public ProfileService noticePreferencePresenter;
    public AlertNotificationInfo alertInfo;
    /**
     * Caller tag read from CONTACT_PREFERENCE_FROM_BUNDLE_KEY. "personal_profile" and
     * "AlertDetailActivity" change the layout, the back target and the success handling.
     * Bundle.getString can leave it null, so every comparison puts the constant first.
     */
    public String source = "";
    /**
     * SMS number as last loaded by bindAlertInfo. validateInputs accepts an empty SMS row without
     * error only when this was empty too and no "T" alert exists.
     */
    public String originalSmsNumber = "";
    public final EmailValidator emailValidator = new EmailValidator("", 1);
    /**
     * Accepts only the display form, e.g. "(555) 123-4567". validateInputs also checks the digits
     * separately.
     */
    public final RegexValidator phoneValidator = new RegexValidator("^\\([0-9]{3}\\) [0-9]{3}-[0-9]{4}$", "");
    /**
     * Chooses what proceed does: true means fetch the stored info, false means save the edited
     * form.
     */
    public boolean pendingFetch = false;
    /**
     * contactPhoneRow and smsContactRow both report changes to this one listener (see onCreate).
     */
    public final ContactStateUpdater smsChangeListener = new ContactStateUpdater(this, 0);
    public final ContactStateUpdater voiceChangeListener = new ContactStateUpdater(this, 1);
    public final ContactPrefController emailChangeListener = new ContactPrefController(this);

    /**
     * Gathers the row values into alertInfo and starts the save. It does nothing until info has
     * been loaded or restored.
     */
    public final void saveContactPreference()
    {
        if (alertInfo == null) return;
        // With the radio checked, the SMS number doubles as the voice number. Either way, only
        // digits are kept, e.g. "(555) 123-4567" becomes "5551234567".
        String phoneNumber=radioBtnVoice.isChecked()?   AppUtils.stripNonNumeric(smsContactRow.getValue()) : AppUtils.stripNonNumeric(voiceContactRow.getValue());
        alertInfo.setPhone(phoneNumber);
        // The phone is set before this check so AppUtils.hasValidContact sees the number that
        // would be sent. A rejected contact returns before the progress indicator appears.
        if (!AppUtils.hasValidContact(alertInfo)) return;
        lifecycleHelper.showProgress();
        String email = emailContactRow.getValue();
        String sms = AppUtils.stripNonNumeric(smsContactRow.getValue());
        int position = alertProvidersSpinner.getSelectedItemPosition();
        // Spinner positions are zero-based and provider ids start at 1, so position 0 becomes "1".
        // This mirrors the id - 1 used in bindAlertInfo.
        int selectedProviderId = position+ 1;
        alertInfo.setEmail(email);
        alertInfo.setSms(sms);
        alertInfo.setMobileServiceProvider(String.valueOf(selectedProviderId));
        AppConstants.screenName = this.getString(R.string.screen_contact_pref);
        // Cleared so that the following proceed() saves instead of fetching again.
        pendingFetch = false;
        n3_2.k(this);
    }

    @Override
    public final void proceed()
    {
        // A fetch queued in onCreate runs first; otherwise the edited preferences are saved
        if (pendingFetch)
        {
            // Reset before the request so the next proceed(), from a save, sends the form.
            pendingFetch = false;
            DeviceService presenter = this.alertInfoPresenter;
            presenter.api.getDepositNotifInfo().enqueue(new ApiResponseCallback(presenter, this, 5));
            return;
        }
        SetNoticePreferenceForm noticePref = new SetNoticePreferenceForm();
        noticePref.setMobileServiceProvider(alertInfo.getMobileServiceProvider());
        // An empty SMS number is sent as null rather than as an empty string.
        if (TextUtils.isEmpty(alertInfo.getSms())) noticePref.setNotifMobileNumber(null);
        else noticePref.setNotifMobileNumber(alertInfo.getSms());
        noticePref.setNotifPhoneNumber(alertInfo.getPhone());
        noticePref.setNotifEmail(alertInfo.getEmail());
        ProfileService presenter = this.noticePreferencePresenter;
        presenter.api.setNoticePreference(noticePref).enqueue(new ResponseCallback(presenter, this, 14));
    }

    @Override
    public final void showError(ApiErrorCode apiErrorCode)
    {
        // Hides the progress shown by onCreate or saveContactPreference before the message
        // appears.
        lifecycleHelper.hideProgress();
        messageHelper.showMessage(getString(apiErrorCode.messageId));
    }

    public final void bindAlertInfo(AlertNotificationInfo info)
    {
        int visibility;
        if (info == null)
        {
            visibility = View.GONE;
        }
        else
        {
            visibility = View.VISIBLE;
        }
        // A null info hides every editing row, the radio and the save button, and leaves the
        // previous values in place.
        alertProvidersLayout.setVisibility(visibility);
        emailContactRow.setVisibility(visibility);
        smsContactRow.setVisibility(visibility);
        voiceContactRow.setVisibility(visibility);
        savebtnLinearLayout.setVisibility(visibility);
        radioBtnVoice.setVisibility(visibility);
        if (info == null) return;
        String mobileServiceProvider = info.getMobileServiceProvider();
        if (mobileServiceProvider != null && !mobileServiceProvider.equals(""))
        {
            // Ids 1 to 13 select position id - 1, so "5" selects position 4. Larger ids leave the
            // spinner unchanged. A non-numeric value would throw NumberFormatException from
            // Integer.parseInt.
            if (Integer.parseInt(info.getMobileServiceProvider()) <= 13)
            {
                alertProvidersSpinner.setSelection(Integer.parseInt(info.getMobileServiceProvider()) - 1);
            }
        }
        else
        {
            alertProvidersSpinner.setSelection(0);
        }
        // Reads the alertInfo field rather than the info parameter. Both callers assign the field
        // before calling, so the two are the same object.
        String email = alertInfo.getEmail();
        String sms = alertInfo.getSms();
        originalSmsNumber = alertInfo.getSms();
        String phone = alertInfo.getPhone();
        emailContactRow.setValue(email);
        smsContactRow.setValue(sms);
        voiceContactRow.setValue(phone);
        // The radio that copies the SMS number into the voice row is enabled only when the SMS row
        // holds exactly 10 digits, e.g. "(555) 123-4567".
        if (AppUtils.stripNonNumeric(smsContactRow.getValue()).length() == 10)
        {
            radioBtnVoice.setEnabled(true);
        }
        else
        {
            radioBtnVoice.setEnabled(false);
        }
        // Sets the initial error states and the save and done buttons from the freshly bound
        // values.
        validateInputs();
    }

    @Override
    public final void onSuccess()
    {
        lifecycleHelper.hideProgress();
        // Opened from an alert detail screen, it returns the edited info as the result and closes.
        // Otherwise it shows a success dialog.
        if ("AlertDetailActivity".equalsIgnoreCase(source))
        {
            Intent intent = new Intent();
            intent.putExtra("ALERT_NOTIFICATION_INFO_FROM_BUNDLE_KEY", alertInfo);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        else
        {
            messageHelper.showMessage(R.string.success, R.string.alerts_success, new SuccessDialogListener(this));
        }
    }

    /**
     * Checks all three rows, writes each value and its bad flag into alertInfo, and enables the
     * buttons only if every row passes. It dereferences alertInfo first, so it needs loaded info.
     */
    public final void validateInputs()
    {
        String sms = smsContactRow.getValue();
        alertInfo.setSms(sms);
        RegexValidator validator = phoneValidator;
        boolean isValid;
        // Valid means the display format plus 10 digits whose first digit is 2 to 9. "(555)
        // 123-4567" passes, but "(155) 123-4567" fails the digit check.
        if (!validator.isValid(sms) || !sms.replaceAll("[^0-9.]", "").matches("[2-9][0-9]{9}"))
        {
            alertInfo.setBadSmsNumber(Boolean.TRUE);
            // An empty SMS row is an error when a "T" alert needs it. It is accepted when no
            // number was stored before, and rejected when a stored number has been cleared.
            if (sms.length() == 0)
            {
                if (AppUtils.hasAlertWithValue(alertInfo, "T"))
                {
                    smsContactRow.setErrorMessage(R.string.alerts_smsEmpty);
                    smsContactRow.setValidationState(false);
                    isValid = false;
                }
                else if (TextUtils.isEmpty(originalSmsNumber))
                {
                    smsContactRow.setValidationState(true);
                    isValid = true;
                }
                else
                {
                    smsContactRow.setErrorMessage(R.string.alerts_phoneNumber_invalid);
                    smsContactRow.setValidationState(false);
                    isValid = false;
                }
            }
            else
            {
                smsContactRow.setErrorMessage(R.string.alerts_phoneNumber_invalid);
                smsContactRow.setValidationState(false);
                isValid = false;
            }
        }
        else
        {
            alertInfo.setBadSmsNumber(Boolean.FALSE);
            smsContactRow.setValidationState(true);
            isValid = true;
        }
        String email = emailContactRow.getValue();
        alertInfo.setEmail(email);
        // An e-mail failure only lowers isValid. It never raises it back, so an earlier SMS error
        // still holds.
        if (!emailValidator.isValid(email))
        {
            alertInfo.setBadEmail(true);
            emailContactRow.setValidationState(false);
            emailContactRow.setErrorMessage(R.string.signUpEmail_email_invalid);
            isValid = false;
        }
        else
        {
            alertInfo.setBadEmail(false);
            emailContactRow.setValidationState(true);
        }
        String phone = voiceContactRow.getValue();
        // Same two-part check as the SMS row. An empty voice row is accepted unless a "P" alert
        // needs it.
        if (validator.isValid(phone) && phone.replaceAll("[^0-9.]", "").matches("[2-9][0-9]{9}"))
        {
            alertInfo.setInvalidPhoneNumber(false);
            voiceContactRow.setValidationState(true);
        }
        else
        {
            alertInfo.setInvalidPhoneNumber(true);
            if (alertInfo != null)
            {
                if (phone.length() == 0)
                {
                    if (!AppUtils.hasAlertWithValue(alertInfo, "P"))
                    {
                        voiceContactRow.setValidationState(true);
                    }
                    else
                    {
                        voiceContactRow.setErrorMessage(R.string.alerts_phoneEmpty);
                        voiceContactRow.setValidationState(false);
                        isValid = false;
                    }
                }
                else
                {
                    voiceContactRow.setErrorMessage(R.string.alerts_phoneNumber_invalid);
                    voiceContactRow.setValidationState(false);
                    isValid = false;
                }
            }
            else
            {
                isValid = false;
            }
        }
        // The single result drives both the in-page save button and the done button.
        setButtonState(isValid, saveButton);
        updateDoneButton(isValid);
        // Repeated here so the radio follows edits to the SMS row, not just the initial bind.
        if (AppUtils.stripNonNumeric(smsContactRow.getValue()).length() == 10)
        {
            radioBtnVoice.setEnabled(true);
        }
        else
        {
            radioBtnVoice.setEnabled(false);
        }
    }

    @Override
    public final void onPreferenceUpdated()
    {
        lifecycleHelper.hideProgress();
        // Same routing as onSuccess, except that outside the alert detail flow only a plain
        // success message is shown.
        if ("AlertDetailActivity".equalsIgnoreCase(source))
        {
            Intent intent = new Intent();
            intent.putExtra("ALERT_NOTIFICATION_INFO_FROM_BUNDLE_KEY", alertInfo);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        else
        {
            messageHelper.showMessage(getString(R.string.alerts_success));
        }
    }

    @OnItemSelected
    public void onProviderItemSelected(Spinner alertProviderDropdown)
    {
        int selectedItemPosition = alertProviderDropdown.getSelectedItemPosition();
        int selectedProviderId = selectedItemPosition + 1;
        int selectedProviderValue = 0;
        // Finds the entry of SettingTypeMapper.values(14) whose k_2.f value equals the provider id
        // (position + 1). If none matches, selectedProviderValue stays 0.
        int defaultProvider[] = SettingTypeMapper.values(14);
        for (int i : defaultProvider)
        {
            int defaultProviderIdValue = k_2.f(i);
            if (defaultProviderIdValue == selectedProviderId)
            {
                selectedProviderValue = i;
                break;
            }
        }
        // Selections can fire before info is loaded. In that case nothing is stored, and the value
        // is taken from the spinner again at save time.
        if (alertInfo != null)
        {
            alertInfo.setMobileServiceProvider(k_2.c(selectedProviderValue));
        }
    }

    @OnClick
    public void doneTapped()
    {
        saveContactPreference();
    }

    @Override
    public final void onRequestFailed(ApiErrorCode apiErrorCode)
    {
        // The key is logged to analytics even when it is null.
        String apiErrorKey = ApiErrorCode.findKey(apiErrorCode);
        Analytics.logError(this, apiErrorKey);
        lifecycleHelper.hideProgress();
        if (apiErrorKey != null)
        {
            // These two keys are shown inline on the SMS row, marked invalid, with the entered
            // number formatted into the message. Other keys fall back to a dialog.
            if (apiErrorKey.equalsIgnoreCase("M2132") || apiErrorKey.equalsIgnoreCase("M1912"))
            {
                smsContactRow.setErrorMessage(String.format(getString(R.string.validation_error_M2132, smsContactRow.getValue())));
                smsContactRow.setValidationState(false);
            }
            else
            {
                messageHelper.showMessage(getString(apiErrorCode.messageId));
            }
        } else
        {
            // A failure with no key is logged against the noticePreference endpoint, and a generic
            // request error is shown.
            ApiLogHelper.logApiFailure("Error Message is coming null from api", "v1.0/noticePreference");
            messageHelper.showMessage(getString(R.string.request_error_message));
        }
    }

    @Override
    public final void onError(ApiErrorCode apiErrorCode)
    {
        lifecycleHelper.hideProgress();
        messageHelper.showMessage(getString(apiErrorCode.messageId));
    }

    @Override
    public final void showDepositAlert(AlertNotificationInfo alertInfo)
    {
        lifecycleHelper.hideProgress();
        // The field is assigned before binding because bindAlertInfo and validateInputs read the
        // field rather than their argument.
        this.alertInfo = alertInfo;
        bindAlertInfo(alertInfo);
    }

    @Override
    @OnClick
    public void onBackPressed()
    {
        // From the profile screen, back returns there with FLAG_ACTIVITY_CLEAR_TOP. From alert
        // detail, it returns the current info as RESULT_OK even if nothing was saved.
        if ("personal_profile".equalsIgnoreCase(source))
        {
            this.navigator.startActivityWithFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP, PersonalProfileActivity.class);
        }
        else if ("AlertDetailActivity".equalsIgnoreCase(source))
        {
            Intent intent = new Intent();
            intent.putExtra("ALERT_NOTIFICATION_INFO_FROM_BUNDLE_KEY", alertInfo);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle b = this.getIntent().getExtras();
        if (b != null)
        {
            source = b.getString("CONTACT_PREFERENCE_FROM_BUNDLE_KEY");
        }
        // The profile caller gets the plain layout with a cancel button. Every other caller gets
        // the navigation drawer with this screen's menu item checked.
        if ("personal_profile".equalsIgnoreCase(source))
        {
            // ButterKnife.bind must follow the layout call so the bound views exist before the
            // listeners below are attached.
            addLayout(R.layout.activity_contact_pref);
            ButterKnife.bind(this);
            setCancelButtonBack();
        }
        else
        {
            setupDrawerLayout(R.layout.activity_contact_pref);
            ButterKnife.bind(this);
            setupDrawerToggle();
            checkMenuItem(R.id.contact_pref_item);
        }
        showTitle(getString(R.string.cell_contact_preference));
        // The services come from the application's AppComponent providers. sessionService is
        // fetched but not used in this method.
        AppComponent component = ((EpcContainer) getApplication()).appComponent;
        SessionService sessionService = (SessionService) ((Provider) component.sessionServiceProvider).get();
        altAuthCheckService = (AltAuthCheckService) ((Provider) component.altAuthCheckServiceProvider).get();
        alertInfoPresenter = (DeviceService) ((Provider) component.deviceServiceProvider).get();
        noticePreferencePresenter = (ProfileService) ((Provider) component.profileServiceProvider).get();
        hideDoneButton();
        radioBtnVoice.setOnClickListener(new ContactPrefClickListener(this, 0));
        saveButton.setOnClickListener(new ContactPrefClickListener(this, 1));
        contactPhoneRow.setOnValueChangedListener(smsChangeListener);
        emailContactRow.setOnValueChangedListener(emailChangeListener);
        smsContactRow.setOnValueChangedListener(smsChangeListener);
        voiceContactRow.setOnValueChangedListener(voiceChangeListener);
        this.registerEventBus();
        alertProvidersSpinner.setAdapter(new AlertTypeAdapter(this, k_2.a()));
        // A recreated activity rebinds its saved info without a network call. A saved null goes to
        // bindAlertInfo and hides the rows.
        if (savedInstanceState != null)
        {
            this.alertInfo = ((AlertNotificationInfo) savedInstanceState.getSerializable("ALERT_NOTIFICATION_INFO_BUNDLE_KEY"));
            bindAlertInfo(alertInfo); // was bindAlertInfo(alertInfo = new ...), which dropped the restored info
        }
        else if (alertInfoPresenter != null)
        {
            lifecycleHelper.showProgress();
            AppConstants.screenName = getString(R.string.screen_contact_pref);
            pendingFetch = true;
            n3_2.k(this);
        }
        showDoneButton();
        Analytics.logScreen(this, R.string.screen_contact_pref);
    }

    /**
     * Stores alertInfo under the key that onCreate reads back, so edits made in the rows survive
     * recreation.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        // onCreate restores the info from this key, which was never saved.
        outState.putSerializable("ALERT_NOTIFICATION_INFO_BUNDLE_KEY", alertInfo);
        super.onSaveInstanceState(outState);
    }

}
