/*
 * Shows the screen where the user types the six-digit code, then sends it with the user id and the
 * stored sid token to be checked. onCreate reads the auth type, auth value and user id from the
 * intent, fills in the instruction text, and builds a one-field form checked against a six-digit
 * pattern, with the done and submit buttons starting disabled. proceed builds and enqueues the
 * validate request, and onCodeVerified keeps the returned account summary before routing on.
 * onActivityResult later uses that summary to choose between the card activation pin screen and
 * the transactions screen.
 */
package com.cymelia.epc.way2go.activity.multi_factor_authentication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.internal.measurement.n3_2;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity;
import com.cymelia.epc.way2go.activity.add_mobile_number.ConfigurableProvider;
import com.cymelia.epc.way2go.activity.form.Form;
import com.cymelia.epc.way2go.activity.form.FormSection;
import com.cymelia.epc.way2go.activity.form.field.FormEditTextField;
import com.cymelia.epc.way2go.activity.login.LoginActivity;
import com.cymelia.epc.way2go.activity.transactions.TransactionsActivity;
import com.cymelia.epc.way2go.container.EpcContainer;
import com.cymelia.epc.way2go.model.AccountSummaryInfo;
import com.cymelia.epc.way2go.model.LoginPasswdReturnInfo;
import com.cymelia.epc.way2go.model.MFACodeValidateRequestForm;
import com.cymelia.epc.way2go.pin_management.ManagePinActivity;

import analytics.Analytics;

import callbacks.ActivityResultCallbacks;

import app.ui2.AppConstants;

import di.AppComponent;

import javax.inject.Provider;

import app.network.ResponseCallback;

import pin.PinScreenType;

import app.api.AltAuthCheckService;
import app.api.SessionService;

import validation.RegexValidator;

import view.VerificationCodeView;

public class EnterVerificationCodeActivity extends BaseActivity implements VerificationCodeView, ActivityResultCallbacks {

    public static final int DEFAULT_REQUEST_CODE = 0;

    @BindView(R.id.tv_instruction)
    TextView tvInstruction;

    @BindView(R.id.submit_btn)
    Button submitButton;

    @BindView(R.id.resend_btn)
    Button reSendButton;

    /**
     * Filled in onCreate from the same provider as sessionApi; proceed sends the validate request
     * through it.
     */
    public SessionService mfaService;

    /**
     * authType, authValue and userId start empty and keep those values when the intent has no
     * extras; otherwise onCreate copies them from the keys that MultiFactorAuthActivity.onOtpSent
     * writes.
     */
    public String authType = "";
    public String authValue = "";
    public String userId = "";
    /**
     * Null until onCodeVerified runs; onActivityResult shows an unknown server error while it is
     * still null.
     */
    public AccountSummaryInfo accountSummary;

    /**
     * Set in onCreate and read by proceed for the typed code, so proceed needs onCreate to have
     * run first.
     */
    public FormEditTextField codeField;

    public final ConfigurableProvider formListener = new ConfigurableProvider(1, this);


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addLayout(R.layout.activity_enter_verification_code);
        ButterKnife.bind(this);

        // The application object is cast to EpcContainer to reach its AppComponent, whose
        // providers supply the services.
        EpcContainer container = (EpcContainer) getApplication();

        AppComponent component = container.appComponent;

        AltAuthCheckService altAuthCheckService = (AltAuthCheckService) ((Provider) component.altAuthCheckServiceProvider).get();
        sessionApi = (SessionService) ((Provider) component.sessionServiceProvider).get();
        mfaService = (SessionService) ((Provider) component.sessionServiceProvider).get();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            authType = extras.getString("AUTH_TYPE");
            authValue = extras.getString("AUTH_VALUE");
            userId = extras.getString("USER_ID_BUNDLE");
        }

        showTitle(getString(R.string.mfa_mfaTitle));

        // Any auth type other than "email", in any letter case, gets the phone wording: "EMAIL"
        // gets the email text, while "mobile" gets the phone text.
        if (authType.equalsIgnoreCase("email")) {
            tvInstruction.setText(String.format(getString(R.string.verification_instructions_email, authValue)));
        } else {
            tvInstruction.setText(String.format(getString(R.string.verification_instructions_phone, authValue)));
        }

        Analytics.logScreen(this, R.string.screen_enter_verification_code);

        setDoneButtonForward();

        // Both the done button and the submit button start disabled; in this class only
        // updateSubmitState can enable them again.
        updateDoneButton(false);
        setButtonState(false, submitButton);

        // create form
        Form form = new Form(this);
        form.setFormValidationListener(formListener);
        FormSection verificationFormSection = new FormSection(this);

        // The field is also kept in codeField so proceed can read the entered code later.
        FormEditTextField currentPasswordField = codeField = new FormEditTextField(this);
        codeField.setLabel(getString(R.string.verification_verification_code));
        // The pattern requires exactly six digits: "042917" passes, while "42917" and "0429170"
        // fail.
        codeField.addValidator(new RegexValidator("^\\d{6}$", ""));
        codeField.setNumerical(true);
        // The six X placeholders match the six digits the validator requires.
        codeField.setMask("XXXXXX");
        verificationFormSection.addField(currentPasswordField);

        form.addSection(verificationFormSection);

        addViewToContainer(form, R.id.verification_code_layout);
    }

    @Override
    public final void proceed() {

        // The request pairs the user id from the intent with the typed code and the sid token in
        // AppConstants. That token is static state that MultiFactorAuthActivity.proceed also
        // reads.
        MFACodeValidateRequestForm requestForm = new MFACodeValidateRequestForm();
        requestForm.setUserId(userId);
        requestForm.setOtp(codeField.getValue());
        requestForm.setOtpSidToken(AppConstants.otpSidToken);

        SessionService service = mfaService;
        // The call is enqueued, so proceed returns at once; the ResponseCallback gets the service,
        // this activity as its view, and the value 20.
        service.api.validateMfaCode(requestForm).enqueue(new ResponseCallback(service, this, 20));

    }

    /**
     * The code is accepted (the session already stored): the login goes on as a password login
     * without MFA does.
     */
    @Override
    public final void onCodeVerified(LoginPasswdReturnInfo info) {
        lifecycleHelper.hideProgress();
        // The summary is kept for onActivityResult, which reads it once a later screen reports
        // back.
        accountSummary = info.getAccountSummaryInfo();
        LoginActivity.routeAfterLogin(this, info);
    }

    @OnClick
    public void doneTapped() {
        // Without a network connection nothing happens: there is no progress indicator and no
        // hand-off.
        if (checkNetworkConnection()) {
            lifecycleHelper.showProgress();
            // The screen name goes into shared static state before this activity is passed to
            // n3_2.k.
            AppConstants.screenName = getString(R.string.screen_enter_verification_code);
            n3_2.k(this);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled here; any other result is left to the base
        // class call above.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (accountSummary != null) {
                // A card that is not pinned while a pin is forced goes to the card activation pin
                // screen; every other summary goes to transactions. For example, isCardPinned
                // false with isForcePin true picks the pin screen, and isCardPinned true picks
                // transactions.
                if (!accountSummary.isCardPinned() && accountSummary.isForcePin()) {
                    viewModel.launchAuthScreen(PinScreenType.CARD_ACTIVATION, Boolean.TRUE, 2, ManagePinActivity.class, getString(R.string.managePinView_activate_title));
                } else {
                    // NEW_TASK together with CLEAR_TASK empties the task first, so pressing back
                    // on the transactions screen does not return to this flow.
                    navigator.startActivityWithFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, TransactionsActivity.class);
                }
            } else {
                showUnknownServerError();
            }
        }
    }

    @OnClick
    @Override
    public void onBackPressed() {
        // CLEAR_TOP removes the activities above an existing LoginActivity in the task.
        // super.onBackPressed is never called, so this screen is not simply popped.
        navigator.startActivityWithFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP, LoginActivity.class);
    }

    @OnClick
    public void reSendTapped() {
        // Finishing drops this screen so the one beneath it in the back stack shows again; no code
        // request is made here.
        finish();
    }

    /**
     * Static so any instance can be passed in; it always sets the done button, and sets the submit
     * button once it is bound.
     */
    public static void updateSubmitState(EnterVerificationCodeActivity activity, boolean formValid) {
        activity.updateDoneButton(formValid);
        // submitButton is null until ButterKnife has bound the views, so until then its state
        // change is skipped.
        if (activity.submitButton != null) {
            activity.setButtonState(
                    formValid,
                    activity.submitButton);
        }
    }
}
