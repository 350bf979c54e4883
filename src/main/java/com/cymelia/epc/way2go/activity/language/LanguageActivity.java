/*
 * Lets the user pick the app language from a radio group and keeps the server profile in line with
 * the local choice. onCreate takes its services from the application component, checks the radio
 * button for the saved language index, and shows progress. proceed sends one of two requests. If
 * saveRequired is set, it sends an UpdatePersonLanguageForm with selectedLanguage. Otherwise it
 * asks for the personal profile. onPersonInfoLoaded compares the server's language code with the
 * local index and, on a mismatch, sets saveRequired and selectedLanguage so that the next proceed
 * sends the update. Failures from either path end in onLanguageError, which hides progress and
 * shows the error message.
 */
package com.cymelia.epc.way2go.activity.language;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.internal.measurement.n3_2;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity;
import com.cymelia.epc.way2go.activity.notice.ChangeNoticeSettingsActivity;
import com.cymelia.epc.way2go.container.EpcContainer;
import com.cymelia.epc.way2go.model.PersonInfo;
import com.cymelia.epc.way2go.model.UpdatePersonLanguageForm;

import app.network.ResponseCallback;
import di.AppComponent;
import listener.CheckedChangeListener;
import app.api.AltAuthCheckService;
import app.api.ProfileService;
import app.api.SessionService;
import n8.LanguageErrorCallback;
import n8.PersonInfoListener;
import app.ui2.AppConstants;
import analytics.Analytics;
import app.apierror.ApiErrorCode;
import callbacks.ActivityResultCallbacks;
import javax.inject.Provider;

public class LanguageActivity extends BaseActivity implements PersonInfoListener, LanguageErrorCallback, ActivityResultCallbacks {
    @BindView (R.id.radioButton_english)
    RadioButton radioButton_eng;
    @BindView (R.id.radioButton_spanish)
    RadioButton radioButton_es;
    @BindView (R.id.language_radioGroup)
    RadioGroup languageRadioGroup;
    /**
     * Set to true each time profile info arrives, whether or not the languages match.
     */
    public boolean languageChanged;
    public LanguageActivity activityRef;
    public ProfileService presenter;
    /**
     * While true, the next proceed sends selectedLanguage to the server instead of fetching the
     * profile.
     */
    public boolean saveRequired = false;
    public String selectedLanguage;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDrawerLayout(R.layout.activity_language);
        activityRef = this;
        ButterKnife.bind(this);
        setupDrawerToggle();
        showTitle(getString(R.string.language));
        // dependencies are taken from the application's component providers
        AppComponent registry = ((EpcContainer) getApplication()).appComponent;
        AltAuthCheckService altAuthCheckService = (AltAuthCheckService) ((Provider) registry.altAuthCheckServiceProvider).get();
        sessionApi = (SessionService) ((Provider) registry.sessionServiceProvider).get();
        presenter = (ProfileService) ((Provider) registry.profileServiceProvider).get();

        // Saved index 0 is English and 1 is Spanish, and any other value checks the Haitian Creole
        // button.
        int language = getSavedLanguageIndex();
        if (language == 0) {
            languageRadioGroup.check(R.id.radioButton_english);
        } else if (1 == language) {
            languageRadioGroup.check(R.id.radioButton_spanish);
        } else {
            languageRadioGroup.check(R.id.radioButton_haitian_creole);
        }

        languageRadioGroup.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));

        checkMenuItem(R.id.language_menu_item);
        // Cleared on each create so that the first proceed fetches the profile rather than sending
        // a stale language.
        saveRequired = false;
        // Progress stays up until the profile arrives or an error hides it.
        lifecycleHelper.showProgress();
        AppConstants.screenName = getString(R.string.screen_languages);
        n3_2.k(this);
        Analytics.logScreen(this, R.string.screen_languages);
    }


    @Override
    public final void proceed() {
        if (saveRequired) {
            // sync new language with server
            saveRequired = false;
            UpdatePersonLanguageForm languageForm = new UpdatePersonLanguageForm();
            languageForm.setLanguage(selectedLanguage);
            presenter.api.updatePersonLanguage(languageForm).enqueue(new ResponseCallback(presenter, this, 15));
        } else {
            presenter.api.getPersonalProfileInfo().enqueue(new ResponseCallback(presenter, this, 1));
        }
    }

    public final void saveSelectedLanguage() {
        lifecycleHelper.hideProgress();
        // Ids passed to changeLanguageById run 1, 2, 3 in radio order (English, Spanish, other),
        // one above the saved indexes 0, 1, 2.
        if (languageRadioGroup.getCheckedRadioButtonId() == R.id.radioButton_english) {
            changeLanguageById(1);
        } else if (languageRadioGroup.getCheckedRadioButtonId() == R.id.radioButton_spanish) {
            changeLanguageById(2);
        } else {
            changeLanguageById(3);
        }
    }

    @Override
    public final void onPersonInfoLoaded(PersonInfo personInfo) {
        lifecycleHelper.hideProgress();
        int language = getSavedLanguageIndex();
        languageChanged = true;
        // Default for the upload: index 0, or any index other than 1 or 2, sends "en".
        String languageCode = "en";

        // A match between local index and server code (0/en, 1/es, 2/ht) needs no save and leaves
        // progress hidden.
        if (language == 0 && personInfo.getLanguageCode().equals("en")) {
            return;
        }
        if (language == 1 && personInfo.getLanguageCode().equals("es")) {
            return;
        }
        if (language == 2 && personInfo.getLanguageCode().equals("ht")) {
            return;
        }
        // server language differs from the local selection; send the local one
        if (language == 1) {
            languageCode = "es";
        } else if (language == 2) {
            languageCode = "ht";
        }
        saveRequired = true;
        selectedLanguage = languageCode;
        AppConstants.screenName = getString(R.string.screen_languages);
        n3_2.k(this);
        lifecycleHelper.showProgress();
        Analytics.setUserProperty(activityRef, "language_selected", languageCode);
    }

    @Override
    public final void onLanguageError(ApiErrorCode apiErrorCode) {
        String key = ApiErrorCode.findKey(apiErrorCode);
        Analytics.logError(this, key);
        lifecycleHelper.hideProgress();
        messageHelper.showMessage(getString(apiErrorCode.messageId));
    }

    @Override
    public final void onRequestFailed(ApiErrorCode apiErrorCode) {
        // Request failures get the same logging, progress hiding and message as language errors.
        onLanguageError(apiErrorCode);
    }


    @OnClick (R.id.language_textView_bottom)
    public void onBottomTextViewClick() {
        navigator.startActivityFor(ChangeNoticeSettingsActivity.class);
    }

}
