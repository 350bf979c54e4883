/*
 * Challenges the user for a three-digit CVV and their security answer, showing the chosen security
 * image and the question from the "altAuthInfo" extra. doneTapped packs both values, each passed
 * through AppUtils.encryptAes, into a CheckAltAuthForm along with the mode from the "authMode"
 * extra, then calls n3_2.k. proceed sends that form through securityPresenter.checkAltAuth. On
 * success, the activity named by the "securedController" extra is started with the returned
 * AltAuthInfo and selected pass-through extras; a lockout error instead opens
 * SecurityMenuActivity.
 */
package com.cymelia.epc.way2go.activity.security;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.internal.measurement.n3_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity;
import com.cymelia.epc.way2go.activity.form.Form;
import com.cymelia.epc.way2go.activity.form.FormSection;
import com.cymelia.epc.way2go.activity.form.field.FormEditTextFieldIcon;
import com.cymelia.epc.way2go.activity.form.field.FormImageField;
import com.cymelia.epc.way2go.activity.form.field.FormLabelField;
import com.cymelia.epc.way2go.container.EpcContainer;
import com.cymelia.epc.way2go.model.AltAuthInfo;
import com.cymelia.epc.way2go.model.CheckAltAuthForm;

import analytics.Analytics;

import app.apierror.ApiErrorCode;
import app.backdrop.BackdropCatalog;
import app.mapping.CodeMap;

import host.AltAuthHandler;

import app.alerts.AppUtils;

import di.AppComponent;

import listener.ToggleCallback;

import javax.inject.Provider;

import app.api.AltAuthCheckService;
import app.api.SessionService;

import callbacks.ActivityResultCallbacks;

import app.ui2.AppConstants;

import validation.RegexValidator;
import validation.RequiredValidator;

public class SecurityChallengeActivity extends BaseActivity implements ToggleCallback, AltAuthHandler, ActivityResultCallbacks {
    /**
     * Created in onCreate only when the intent has extras; doneTapped reads the two input fields.
     */
    public FormEditTextFieldIcon cvvField, secAnswerField;
    public FormImageField securityImageField;
    public FormLabelField securityQuestionLabel;

    public AltAuthInfo altAuthInfo;
    public AltAuthCheckService securityPresenter;
    /**
     * Built by doneTapped and read by proceed.
     */
    public CheckAltAuthForm checkAltAuthForm;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addLayout(R.layout.activity_security_challenge);
        ButterKnife.bind(this);
        AppComponent component = ((EpcContainer) getApplication()).appComponent;
        AltAuthCheckService altAuthService = (AltAuthCheckService) ((Provider) component.altAuthCheckServiceProvider).get();
        sessionApi = (SessionService) ((Provider) component.sessionServiceProvider).get();
        securityPresenter = (AltAuthCheckService) ((Provider) component.altAuthCheckServiceProvider).get();

        setDoneButtonForward();

        updateDoneButton(false);

        // Without extras there is nothing to challenge with: an error dialog is shown whose action
        // finishes the activity, and the early return skips the screen log.
        if (getIntent().getExtras() != null) {

            showTitle(getIntent().getExtras().getString("navigationTitle"));

            FormSection formSection;

            Form form = new Form(this);
            formSection = new FormSection(this);

            form.setFormValidationListener(this);
            form.setFormInstructionLabel(getString(R.string.securityChallengeCVVQuestion_instructions));
            form.setFormBottomHelpText(getString(R.string.securityChallenge_questionHint));

            altAuthInfo = (AltAuthInfo)getIntent().getExtras().getSerializable("altAuthInfo");

            cvvField = new FormEditTextFieldIcon(this);
            cvvField.setSecure(true);
            cvvField.setNumerical(true);
            // The pattern accepts exactly three digits, e.g. "123" but not "12" or "1234".
            cvvField.addValidator(new RegexValidator("^\\d{3}$", getString(R.string.cardCvv_cvv_invalid)));
            cvvField.setHint(getString(R.string.cardCvv_cvv_hint));
            cvvField.setPlaceholder("XXX");
            cvvField.setLabel(getString(R.string.cardCvv_cvv_label));

            securityImageField = new FormImageField(this);
            // The holder's chosen image, looked up by its id as the login password screen does.
            BackdropCatalog image = (BackdropCatalog) new CodeMap(2).get(Integer.valueOf(altAuthInfo.getSecurityInfo().getImgChosen()));
            // If the catalog has no entry, the image field simply has no image instead of failing.
            if (image != null) securityImageField.setImage(getDrawable(image.drawableRes));

            securityQuestionLabel = new FormLabelField(this);
            securityQuestionLabel.setLabel2(altAuthInfo.getSecQuestion(), null);

            secAnswerField = new FormEditTextFieldIcon(this);
            secAnswerField.setSecure(true);
            // Answers are entered upper-cased, and the only check is that the answer is non-empty.
            secAnswerField.setUppercased(true);
            secAnswerField.addValidator(new RequiredValidator(getString(R.string.validation_required_empty), 1));
            secAnswerField.setLabel(getString(R.string.securityQuestion_secAnswer_label));

            // Fields are added in display order: CVV, image, question, answer.
            formSection.addField(cvvField);
            formSection.addField(securityImageField);
            formSection.addField(securityQuestionLabel);
            formSection.addField(secAnswerField);

            form.addSection(formSection);

            addViewToContainer(form, R.id.security_challenge_layout);
        } else {
            messageHelper.showErrorWithAction(getString(R.string.api_error_message), (dialog, which) -> finish());
            return;
        }

        Analytics.logScreen(this, R.string.screen_Security_Challenge);
    }

    @OnClick
    public void doneTapped() {
        checkAltAuthForm = new CheckAltAuthForm();
        checkAltAuthForm.setCvv(AppUtils.encryptAes(cvvField.getValue()));
        checkAltAuthForm.setSecAnswer(AppUtils.encryptAes(secAnswerField.getValue()));
        // The "authMode" extra holds a string resource id; the mode sent is that resource's text,
        // not the number.
        checkAltAuthForm.setMode(getString(getIntent().getExtras().getInt("authMode")));
        lifecycleHelper.showProgress();
        AppConstants.screenName = getString(R.string.screen_Security_Challenge);

        n3_2.k(this);
    }

    @Override
    public final void proceed() {
        // This activity is passed as the handler for the result.
        securityPresenter.checkAltAuth(checkAltAuthForm, this);
    }

    @Override
    @OnClick
    public void onBackPressed() {
        if (getIntent().getExtras().containsKey("registrationFlow")) {
            finish();
        } else {
            openTransactions();
        }
    }

    @Override
    public final void onAltAuthSuccess(AltAuthInfo altAuthInfo) {
        FirebaseAnalytics.getInstance(this).logEvent("flow_card_activation", Analytics.createEventBundle(true));

        lifecycleHelper.hideProgress();

        // The parameter, not the altAuthInfo field read in onCreate, is what gets forwarded, under
        // the "altAuthInfo" key that ChangeSecurityPasswordActivity and
        // ChangeSecurityQuestionActivity read in onClick.
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("altAuthInfo", altAuthInfo);

        // Each of these three extras is copied only when present, so the next screen sees the same
        // keys this one was given.
        if (getIntent().getExtras().containsKey("pinScreenType")) {
            mBundle.putSerializable("pinScreenType", getIntent().getExtras().getSerializable("pinScreenType"));
        }
        if (getIntent().getExtras().containsKey("pinOperationType")) {
            mBundle.putSerializable("pinOperationType", getIntent().getExtras().getSerializable("pinOperationType"));
        }
        if (getIntent().getExtras().containsKey("registrationFlow")) {
            mBundle.putBoolean("registrationFlow", getIntent().getExtras().getBoolean("registrationFlow"));
        }

        // The target is chosen at run time by the fully qualified class name in the
        // "securedController" extra, resolved against navigator's base context.
        String securedController = getIntent().getExtras().getString("securedController");
        Intent intent = new Intent();
        intent.putExtras(mBundle);
        intent.setClassName(navigator.getBaseContext(), securedController);
        navigator.startActivity(intent);

    }

    @Override
    public final void onAltAuthError(ApiErrorCode errorCode) {
        Analytics.logError(this, ApiErrorCode.findKey(errorCode));

        lifecycleHelper.hideProgress();

        // Only the locked-challenge code leaves this screen, opening SecurityMenuActivity with the
        // lock message; any other error shows its text and keeps the form for another try.
        if (errorCode == ApiErrorCode.ApiError_240_SecurityChallengeAuthenticationLocked) {
            navigator.startActivityWithExtras(messageHelper.createMessageBundle(R.string.securityChallenge_securityProfileChangeLocked), SecurityMenuActivity.class);
        } else {
            messageHelper.showMessage(getString(errorCode.messageId));
        }
    }

}
