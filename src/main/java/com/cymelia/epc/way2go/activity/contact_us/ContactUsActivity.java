/*
 * Runs the contact form screen. Three FieldTextWatcher instances write the emailValid,
 * subjectValid and messageValid flags back into this activity and enable submit only when all
 * three hold. Submit checks the network, shows progress and hands off to n3_2.k; proceed then
 * enqueues a SendEmailForm built from the fields. onSubmitSuccess clears the form and showError
 * reports failure, and both hide the progress shown on submit.
 */
package com.cymelia.epc.way2go.activity.contact_us;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.internal.measurement.n3_2;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity;
import com.cymelia.epc.way2go.container.EpcContainer;
import com.cymelia.epc.way2go.model.SendEmailForm;

import analytics.Analytics;
import app.api.AltAuthCheckService;
import app.api.ApiResponseCallback;
import app.api.DeviceService;
import app.api.SessionService;
import host.ContactUsHost;
import di.AppComponent;
import app.apierror.ApiErrorCode;
import callbacks.ActivityResultCallbacks;
import spans.ClickableLinkSpan;
import app.ui2.AppConstants;
import javax.inject.Provider;

public class ContactUsActivity extends BaseActivity implements View.OnClickListener, ContactUsHost, ActivityResultCallbacks
{
    @BindView(R.id.et_email)
    EditText etEmail;

    @BindView(R.id.et_subject)
    EditText etSubject;

    @BindView(R.id.et_message)
    EditText etMessage;

    @BindView(R.id.tv_email_error)
    TextView tvEmailError;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @BindView(R.id.tv_description)
    TextView tvDescription;

    @BindView(R.id.tv_counter)
    TextView tvCharCounter;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.rl_counter)
    RelativeLayout rlCounter;

    /**
     * Each flag is written only by its own field's watcher, so the button stays disabled until
     * every field has been edited into a valid state.
     */
    public boolean emailValid = false;
    public boolean subjectValid = false;
    public boolean messageValid = false;

    public DeviceService presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        AppComponent component = ((EpcContainer) getApplication()).appComponent;
        AltAuthCheckService altAuthService = (AltAuthCheckService) ((Provider) component.altAuthCheckServiceProvider).get();
        sessionApi = (SessionService) ((Provider) component.sessionServiceProvider).get();
        presenter = (DeviceService) ((Provider) component.deviceServiceProvider).get();

        // Bound fields are null until ButterKnife.bind runs, so it must come before every use of
        // them below.
        setupDrawerLayout(R.layout.activity_contact_us);
        ButterKnife.bind(this);
        setupDrawerToggle();

        showTitle(getString(R.string.cell_contact_us));
        checkMenuItem(R.id.help_menu_item);

        String clickableTxt = AppConstants.customerServiceNumber;
        String descriptionText = String.format(getString(R.string.contact_us_description), clickableTxt);
        SpannableString ss = new SpannableString(descriptionText);
        ClickableLinkSpan customLinkSpan = new ClickableLinkSpan(this, clickableTxt, 0);
        // The link covers a fixed window at the end of the text. For a 100-character description
        // it spans indices 85 up to 99, which leaves the final character plain.
        // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the span's end join the link.
        int startIdx = descriptionText.length() - 15;
        int endIdx = descriptionText.length() - 1;
        ss.setSpan(customLinkSpan, startIdx, endIdx, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvDescription.setText(ss);
        // Without LinkMovementMethod the span renders but ignores taps.
        tvDescription.setMovementMethod(LinkMovementMethod.getInstance());

        etEmail.setHint("abc@example.com");
        // Seeds the counter with 0, since the message watcher updates it only after the first
        // edit.
        tvCharCounter.setText(String.format(getString(R.string.char_counter_text), "0"));

        etEmail.addTextChangedListener(new FieldTextWatcher(this, etEmail));
        etSubject.addTextChangedListener(new FieldTextWatcher(this, etSubject));
        etMessage.addTextChangedListener(new FieldTextWatcher(this, etMessage));

        etSubject.setOnEditorActionListener(new SubjectEditorActionListener(this));

        setButtonState(false, btnSubmit);
        btnSubmit.setOnClickListener(this);

        Analytics.logScreen(this, R.string.screen_contact_us);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            // With no connection the tap is ignored and no progress is shown.
            if (!checkNetworkConnection()) {
                return;
            }

            if (presenter != null) {
                lifecycleHelper.showProgress();
                AppConstants.screenName = getString(R.string.screen_contact_us);
                n3_2.k(this);
            }
        }
    }

    @Override
    public final void proceed() {
        String userEmail = etEmail.getText().toString();
        String subject = etSubject.getText().toString();
        String msg = etMessage.getText().toString();

        SendEmailForm emailForm = new SendEmailForm();
        emailForm.setNotifEmail(userEmail);
        emailForm.setSubject(subject);
        emailForm.setMessage(msg);

        // The call is asynchronous; its result reaches this host through ApiResponseCallback,
        // built with the presenter and the value 9.
        presenter.api.sendEmail(emailForm).enqueue(new ApiResponseCallback(presenter, this, 9));
    }

    public final void onSubmitSuccess() {
        lifecycleHelper.hideProgress();

        // Each clear fires that field's watcher, which resets its flag and disables submit.
        // Emptying the email makes the watcher show the email error, so the error is hidden only
        // afterwards.
        etEmail.setText("");
        tvEmailError.setVisibility(View.GONE);
        etSubject.setText("");
        // The message watcher also resets the counter to 0.
        etMessage.setText("");
        etEmail.requestFocus();

        String msg = getString(R.string.contact_us_alert_success);
        messageHelper.showMessage(msg);
    }

    @Override
    public final void showError(ApiErrorCode errorCode) {
        // The error code is not consulted; every failure shows the same message.
        lifecycleHelper.hideProgress();

        String msg = getString(R.string.contact_us_alert_failure);
        messageHelper.showMessage(msg);
    }
}
