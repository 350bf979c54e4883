/*
 * Second step of starting a transfer: asks for the card CVV and the answer to the holder's
 * security question, then sends both, AES-encrypted, for an alternate-authentication check.
 * TransfersActivity opens it with the alt-auth info, a title and, for one-time transfers, a mode
 * value; onCreate reads these into altAuthInfo and transferType and builds the form. Tapping done
 * shows progress before proceed builds the request. onAltAuthSuccess or onAltAuthError then hides
 * progress, and on success the screen moves on to the one-time or recurring transfer screen that
 * transferType selects.
 */
package com.cymelia.epc.way2go.activity.transfers;

import app.ui2.CommonHelpers;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.internal.measurement.n3_2;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity;
import com.cymelia.epc.way2go.activity.form.Form;
import com.cymelia.epc.way2go.activity.form.FormSection;
import com.cymelia.epc.way2go.activity.form.field.FormEditTextFieldIcon;
import com.cymelia.epc.way2go.activity.form.field.FormImageField;
import com.cymelia.epc.way2go.container.EpcContainer;
import com.cymelia.epc.way2go.model.AltAuthInfo;
import com.cymelia.epc.way2go.model.CheckAltAuthForm;

import di.AppComponent;

import listener.ToggleCallback;

import validation.RegexValidator;
import validation.RequiredValidator;

import app.api.AltAuthCheckService;
import app.api.SessionService;
import app.apierror.ApiErrorCode;
import app.backdrop.BackdropCatalog;
import app.mapping.CodeMap;
import app.ui2.AppConstants;
import app.alerts.AppUtils;

import host.AltAuthHandler;

import analytics.Analytics;

import callbacks.ActivityResultCallbacks;

import javax.inject.Provider;

public class TransferSecQuestionActivity extends BaseActivity implements ActivityResultCallbacks, ToggleCallback,
        AltAuthHandler {

    //business logic
    public FormEditTextFieldIcon cvvField;
    /**
     * proceed reads this field's value, along with cvvField's, when it builds the check request.
     */
    public FormEditTextFieldIcon secAnswerField;
    public AltAuthCheckService presenter;

    public AltAuthInfo altAuthInfo;
    /**
     * Either 4 for one-time or 5 for recurring; it picks both the auth mode sent in proceed and
     * the next screen opened in onAltAuthSuccess.
     */
    public int transferType;

    @OnClick
    @Override
    public void onBackPressed() {
        // The reorder flag brings an existing TransfersActivity forward instead of stacking a new
        // copy above this screen.
        navigator.startActivityWithFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, TransfersActivity.class);
    }

    @OnClick
    public void doneTapped() {
        // Progress stays visible until one of the alt-auth callbacks hides it.
        lifecycleHelper.showProgress();
        AppConstants.screenName = getString(R.string.screen_transfers_secQuestion);

        n3_2.k(this);
    }

    // ----
    // AppCompatActivity methods
    // ----

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ButterKnife binding below runs after the layout is added, because each required view
        // it looks up must already be present.
        addLayout(R.layout.activity_transfer_sec_question);

        //dependencies
        AppComponent component = ((EpcContainer) getApplication()).appComponent;
        ((Provider) component.altAuthCheckServiceProvider).get();
        sessionApi = (SessionService) ((Provider) component.sessionServiceProvider).get();
        presenter = (AltAuthCheckService) ((Provider) component.altAuthCheckServiceProvider).get();

        //annotated elements
        ButterKnife.bind(this);

        //ui setup
        setDoneButtonForward();

        showDoneButton();

        // These extras are the ones TransfersActivity.onAuthSuccess puts into the bundle.
        Bundle data = getIntent().getExtras();

        showTitle(data.getString("TRANSFER_TITLE_KEY"));

        // In the mode check below, only a value of 3 selects one-time (4). TransfersActivity puts
        // no mode key for recurring transfers, and a missing int extra reads as 0, which selects
        // recurring (5).
        altAuthInfo = (AltAuthInfo) data.getSerializable("ALT_INFO_BUNDLE_KEY");

        // 4 = one-time transfer, 5 = recurring transfer
        transferType = data.getInt("ALT_AUTH_MODE_KEY") == 3 ? 4 : 5;

        Form form = new Form(this);

        form.setFormInstructionLabel(getString(R.string.securityChallengeCVVQuestion_instructions));
        form.setFormValidationListener(this);

        FormSection securityLayout = new FormSection(this);

        cvvField = new FormEditTextFieldIcon(this);
        cvvField.setPlaceholder("XXX");
        cvvField.setLabel(getString(R.string.cardCvv_cvv_label));
        cvvField.setHint(getString(R.string.cardCvv_cvv_hint));
        // The CVV is checked against the pattern \d{3}, and the field is marked secure and
        // numerical.
        cvvField.addValidator(new RegexValidator("\\d{3}", getString(R.string.cardCvv_cvv_invalid)));
        cvvField.setSecure(true);
        cvvField.setNumerical(true);

        FormImageField securityImageField = new FormImageField(this);
        // The holder's chosen image, looked up by its id as the login password screen does.
        BackdropCatalog image = (BackdropCatalog) new CodeMap(2).get(Integer.valueOf(altAuthInfo.getSecurityInfo().getImgChosen()));
        // When the catalog has no entry for the chosen id, the image field is left without an
        // image rather than failing.
        if (image != null) securityImageField.setImage(getDrawable(image.drawableRes));

        FormSection securityLayout1 = new FormSection(this);

        int color = getColor(R.color.blackColor);
        // The second section shows the security question text, in black, as its label above the
        // answer field.
        securityLayout1.label = altAuthInfo.getSecQuestion();
        securityLayout1.labelColor = color;

        secAnswerField = new FormEditTextFieldIcon(this);
        secAnswerField.setLabel(getString(R.string.securityQuestion_secAnswer_label));
        secAnswerField.addValidator(new RequiredValidator(getString(R.string.validation_required_empty), 1));
        secAnswerField.setSecure(true);
        secAnswerField.setUppercased(true);

        securityLayout.addField(cvvField);
        securityLayout.addField(securityImageField);
        securityLayout1.addField(secAnswerField);

        form.setFormBottomHelpText(getString(R.string.securityChallenge_questionHint));
        form.addSection(securityLayout);
        form.addSection(securityLayout1);

        addViewToContainer(form, R.id.transfer_sec_question_layout);

        // Done starts disabled; this activity was set as the form's validation listener above.
        updateDoneButton(false);

        Analytics.logScreen(this, R.string.screen_transfers_secQuestion);
    }

    // ----
    // Presenter classes
    // ----

    @Override
    public final void proceed() {
        CheckAltAuthForm form = new CheckAltAuthForm();
        form.setMode(getString(CommonHelpers.toAuthMode(transferType)));
        // The mode text comes from transferType through CommonHelpers.toAuthMode, and both answers
        // are encrypted with AppUtils.encryptAes before going into the request.
        form.setCvv(AppUtils.encryptAes(cvvField.getValue()));
        form.setSecAnswer(AppUtils.encryptAes(secAnswerField.getValue()));
        // This activity is passed as the handler for the result callbacks below.
        presenter.checkAltAuth(form, this);
    }

    @Override
    public final void onAltAuthSuccess(AltAuthInfo altAuthInfo) {
        lifecycleHelper.hideProgress();
        Bundle bundle = new Bundle();
        // The parameter altAuthInfo is the check's response and shadows the field read from the
        // intent, so the transfer info forwarded here comes from the response.
        if (transferType == 4) {
            bundle.putSerializable("TRANSFER_INFO_KEY", altAuthInfo.getOneTimeTransferInfo());
            navigator.startActivityWithExtras(bundle, OneTimeTransferActivity.class);
        } else {
            bundle.putSerializable("TRANSFER_INFO_KEY", altAuthInfo.getRecurringTransferInfo());
            navigator.startActivityWithExtras(bundle, RecurringTransferActivity.class);
        }
    }

    @Override
    public final void onAltAuthError(ApiErrorCode code) {
        lifecycleHelper.hideProgress();
        // No navigation happens on error, so this screen stays open with its form.
        messageHelper.showMessage(getString(code.messageId));
    }

}
