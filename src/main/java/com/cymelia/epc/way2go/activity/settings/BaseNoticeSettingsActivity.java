/*
 * Base screen for notice settings that builds a two-section form, one section for statements and
 * one for mailing. Each section offers an email field with validation or a postal choice. The form
 * reports validity back through setDoneButtonEnabled, which turns the continue button on or off. A
 * tap on continue calls onSetupComplete, which does nothing here.
 */
package com.cymelia.epc.way2go.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity;
import com.cymelia.epc.way2go.activity.form.Form;
import com.cymelia.epc.way2go.activity.form.FormSection;
import com.cymelia.epc.way2go.activity.form.field.FormEditTextField;
import com.cymelia.epc.way2go.activity.form.field.FormLabelField;
import com.cymelia.epc.way2go.helper.WebConsentHelper;

import analytics.Analytics;
import di.ServiceBuilder;
import listener.ToggleCallback;
import network.AppModule;
import javax.inject.Provider;
import app.alerts.AppUtils;
import validation.EmailValidator;

/**
 * The Notice-type-specific portion of notice-settings user interface.
 */
public class BaseNoticeSettingsActivity extends BaseActivity implements ToggleCallback {

    /**
     * Bound from the layout added in onCreate.
     */
    @BindView(R.id.continue_btn)
    Button continueButton;

    public Form form;
    public FormSection statementSection;
    public FormSection mailingSection;
    public FormEditTextField statementEmailField;
    public FormLabelField statementPostalField;
    public FormEditTextField mailingEmailField;
    public FormLabelField mailingPostalField;
    
    public WebConsentHelper webConsentHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addLayout(R.layout.activity_base_notice_settings);
        ButterKnife.bind(this);

        // An empty builder gets an app module built on this activity, and the web consent helper
        // is taken from the component it builds.
        final ServiceBuilder componentBuilder = AppUtils.createEmptyBuffer();
        componentBuilder.appModule = new AppModule(this);
        webConsentHelper = (WebConsentHelper) ((Provider) componentBuilder.build().webConsentHelperProvider).get();

        // Create and configure the form data model:
        form = new Form(this);
        form.setFormInstructionLabel(getString(R.string.noticeSettings_instructions));
        // The form calls back into this activity, through setDoneButtonEnabled, when its validity
        // changes.
        form.setFormValidationListener(this);

        statementEmailField = new FormEditTextField(this, "Notice");
        statementPostalField = new FormLabelField(this);

        statementSection = new FormSection(this);
        statementSection.setLabel(getString(R.string.noticeSettings_statementSection_title));
        statementSection.setSelectable(true);

        statementEmailField.setLabel(getString(R.string.email_label));
        statementEmailField.setHint(getString(R.string.noticeSettings_emailField_hint));
        // Each email field gets its own validator with the invalid-email message.
        statementEmailField.addValidator(new EmailValidator((getString(R.string.signUpEmail_email_invalid)), 1));
        // The choice values label the two options, email and postal, within each selectable
        // section.
        statementEmailField.setChoiceValue((getString(R.string.noticeSettings_email)));

        statementPostalField.setChoiceValue((getString(R.string.noticeSettings_postal)));

        statementSection.addField(statementEmailField);
        statementSection.addField(statementPostalField);

        mailingEmailField = new FormEditTextField(this, "Notice");
        mailingPostalField = new FormLabelField(this);

        // The mailing section is built the same way as the statement section, with its own field
        // instances.
        mailingSection = new FormSection(this);
        mailingSection.setLabel(getString(R.string.noticeSettings_mailingSection_title));
        mailingSection.setSelectable(true);

        mailingEmailField.setLabel(getString(R.string.email_label));
        mailingEmailField.setHint(getString(R.string.noticeSettings_emailField_hint));
        mailingEmailField.addValidator(new EmailValidator((getString(R.string.signUpEmail_email_invalid)), 1));
        mailingEmailField.setChoiceValue((getString(R.string.noticeSettings_email)));

        mailingPostalField.setChoiceValue((getString(R.string.noticeSettings_postal)));

        mailingSection.addField(mailingEmailField);
        mailingSection.addField(mailingPostalField);

        form.addSection(statementSection);
        form.addSection(mailingSection);
        
        // The statement section is added to the form but hidden, so only the mailing section is
        // visible.
        statementSection.hide();

        continueButton.setVisibility(View.VISIBLE);

        // Continue starts disabled until the form reports a valid state through
        // setDoneButtonEnabled.
        setButtonState(false, continueButton);

        continueButton.setOnClickListener((View v) -> {
                onSetupComplete();

        });
        Analytics.logScreen(this, R.string.screen_settings_menu);
    }

    @Override
    public void setDoneButtonEnabled(boolean enabled) {
        updateDoneButton(enabled);

        // The binding looks up the button without requiring it, so the field can be null, and the
        // form may call back before or without a bound button.
        if(continueButton != null){
            setButtonState(enabled, continueButton);
        }
    }

    /**
     * Does nothing here. A subclass overrides it to act on the chosen settings when continue is
     * tapped.
     */
    public void onSetupComplete() {
    }
}
