/*
 * Lets the user choose whether a one-time code goes to their email or their mobile number, then
 * asks the server to send it. onCreate reads the user id, email, mobile number and support number
 * from the intent, and shows a radio option for each contact that is non-empty. It preselects the
 * option when only one contact exists. The choice sets authType, authValue and channel, which
 * doneTapped, proceed and onOtpSent share. proceed enqueues the code request, and onOtpSent hands
 * the chosen type, value and user id to EnterVerificationCodeActivity.
 */
package com.cymelia.epc.way2go.activity.multi_factor_authentication;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.internal.measurement.n3_2;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity;
import com.cymelia.epc.way2go.activity.login.LoginActivity;
import com.cymelia.epc.way2go.container.EpcContainer;
import com.cymelia.epc.way2go.model.MFACodeRequestForm;
import com.cymelia.epc.way2go.model.MFACodeReturnInfo;

import analytics.Analytics;

import callbacks.ActivityResultCallbacks;

import app.ui2.AppConstants;

import di.AppComponent;

import javax.inject.Provider;

import app.network.ResponseCallback;

import app.api.AltAuthCheckService;
import app.api.SessionService;

import spans.ClickableLinkSpan;

import android.text.Html;

import view.OtpRequestView;

public class MultiFactorAuthActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, OtpRequestView, ActivityResultCallbacks {

    public static final int DEFAULT_REQUEST_CODE = 0;

    @BindView(R.id.send_code_btn)
    Button sendCodeButton;

    @BindView(R.id.radio_group_otp_option)
    RadioGroup radioGroupOTPOption;

    @BindView(R.id.radio_email)
    RadioButton rdEmailOpt;

    @BindView(R.id.radio_mobile_phone)
    RadioButton rdMPNOpt;

    @BindView(R.id.tv_note)
    TextView tvNote;

    public SessionService mfaService;

    /**
     * Passed to the code screen in onOtpSent; both stay empty until an option is chosen or
     * preselected.
     */
    public String authType = "";
    public String authValue = "";

    /**
     * Each stays empty when the intent has no extras, and becomes null when its key is missing
     * from them; the checks below treat null like empty.
     */
    public String email = "";
    public String mobileNumber = "";
    public String customerServiceNo = "";

    /**
     * Each is set only when its contact is non-empty; together they decide whether an option is
     * preselected.
     */
    public boolean hasEmail;
    public boolean hasMobile;
    /**
     * 1 for email, 2 for mobile, and 0 until an option is chosen; proceed sends it as the request
     * channel.
     */
    public int channel;

    public String userId = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addLayout(R.layout.activity_multi_factor_auth);

        ButterKnife.bind(this);

        EpcContainer container = (EpcContainer) getApplication();

        AppComponent component = container.appComponent;

        AltAuthCheckService altAuthCheckService = (AltAuthCheckService) ((Provider) component.altAuthCheckServiceProvider).get();
        sessionApi = (SessionService) ((Provider) component.sessionServiceProvider).get();
        mfaService = (SessionService) ((Provider) component.sessionServiceProvider).get();

        showTitle(getString(R.string.mfa_mfaTitle));

        Analytics.logScreen(this, R.string.screen_multi_factor_authentication);

        // The listener is set before the preselection below, so checking a radio button there also
        // runs onCheckedChanged.
        radioGroupOTPOption.setOnCheckedChangeListener(this);

        setDoneButtonForward();

        updateDoneButton(false);

        // The done and send buttons start disabled and are enabled only once a channel is chosen
        // or preselected.
        setButtonState(false, sendCodeButton);


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            userId = extras.getString("USER_ID_BUNDLE");
            email = extras.getString("EMAIL_BUNDLE");
            mobileNumber = extras.getString("MOBILE_NUMBER_BUNDLE");
            customerServiceNo = extras.getString("CUSTOMER_SERVICE_NO_BUNDLE");
        }


        if (email != null && !email.isEmpty()) {
            rdEmailOpt.setVisibility(View.VISIBLE);
            rdEmailOpt.setText(Html.fromHtml(String.format(getString(R.string.mfa_email_radiobtn_text, email))));
            hasEmail = true;
        }

        // With email null and a mobile number present, only this block runs, hasMobile alone is
        // true, and the mobile option is preselected below.
        if (mobileNumber != null && !mobileNumber.isEmpty()) {
            rdMPNOpt.setVisibility(View.VISIBLE);
            rdMPNOpt.setText(Html.fromHtml(String.format(getString(R.string.mfa_mpn_radiobtn_text, mobileNumber))));
            hasMobile = true;
        }


        // With both contacts nothing is preselected and the buttons stay disabled until the user
        // picks one. With exactly one contact it is checked and the buttons are enabled; with
        // none, the buttons stay disabled.
        if (hasEmail && hasMobile) {
        } else if (hasEmail || hasMobile) {
            // At most one of these two blocks runs, because this branch is reached only when
            // exactly one flag is true.
            if (hasEmail) {
                rdEmailOpt.setChecked(true);
                authType = "email";
                authValue = email;
                channel = 1;
            }
            if (hasMobile) {
                rdMPNOpt.setChecked(true);
                authType = "mobile";
                authValue = mobileNumber;
                channel = 2;
            }

            updateDoneButton(true);
            setButtonState(true, sendCodeButton);
        }

        String note = String.format(getString(R.string.mfa_note), customerServiceNo);
        SpannableString spannableString = new SpannableString(note);
        // The span starts 15 characters before the end and stops before the last character. For a
        // 60-character note it covers indexes 45 to 58.
        spannableString.setSpan(new ClickableLinkSpan(this, customerServiceNo, 1), note.length() - 15, note.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvNote.setText(spannableString);
        // LinkMovementMethod lets the clickable span receive taps; without it, tapping the span
        // does nothing.
        tvNote.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public final void proceed() {

        MFACodeRequestForm requestForm = new MFACodeRequestForm();
        requestForm.setUserId(userId);
        requestForm.setChannel(channel);
        // The sid token is read from shared static state in AppConstants;
        // EnterVerificationCodeActivity.proceed later reads the same field.
        requestForm.setOtpSidToken(AppConstants.otpSidToken);

        SessionService service = mfaService;
        // The request is enqueued, so proceed returns at once; the ResponseCallback gets the
        // service, this activity as its view, and the value 19.
        service.api.requestMfaCode(requestForm).enqueue(new ResponseCallback(service, this, 19));

    }

    @OnClick
    public void doneTapped() {
        // The analytics property records the channel. While channel is still 0 no property is set,
        // but the network check still runs.
        if (channel == 1) {
            Analytics.setUserProperty(this, "OTP", "Email");
        } else if (channel == 2) {
            Analytics.setUserProperty(this, "OTP", "SMS");
        }
        if (checkNetworkConnection()) {
            lifecycleHelper.showProgress();
            // The screen name goes into shared static state before this activity is passed to
            // n3_2.k.
            AppConstants.screenName = getString(R.string.screen_multi_factor_authentication);
            n3_2.k(this);
        }
    }

    /**
     * The code is on its way (its sid token already stored): the code screen is told the channel
     * and where the code went.
     */
    @Override
    public final void onOtpSent(MFACodeReturnInfo info) {
        lifecycleHelper.hideProgress();
        // These three keys are the ones EnterVerificationCodeActivity.onCreate reads, so renaming
        // a key on one side breaks the other.
        Bundle bundle = new Bundle();
        bundle.putString("AUTH_TYPE", authType);
        bundle.putString("AUTH_VALUE", authValue);
        bundle.putString("USER_ID_BUNDLE", userId);
        navigator.startActivityWithExtras(bundle, EnterVerificationCodeActivity.class);
    }

    @OnClick
    @Override
    public void onBackPressed() {
        // As on the code screen, back and cancel return to an existing LoginActivity and clear the
        // activities above it.
        navigator.startActivityWithFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP, LoginActivity.class);
    }


    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // A checked id other than the two options leaves the fields unchanged but still enables
        // the buttons below.
        if (checkedId == R.id.radio_email) {
            authType = "email";
            authValue = email;
            channel = 1;
        } else if (checkedId == R.id.radio_mobile_phone) {
            authType = "mobile";
            authValue = mobileNumber;
            channel = 2;
        }

        updateDoneButton(true);
        setButtonState(true, sendCodeButton);
    }
}
