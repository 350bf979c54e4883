/*
 * Base screen for picking a security image and typing an alias for it. onCreate inflates the
 * layout, binds views and builds a form with an image grid and a masked, uppercased text field.
 * The activity is the form's own validation listener, so validation results reach
 * setDoneButtonEnabled. That method switches the done and continue buttons on together. Subclasses
 * override setupForm and read imageGridField and secAnswerField when they submit.
 */
package com.cymelia.epc.way2go.activity.security;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity;
import com.cymelia.epc.way2go.activity.form.Form;
import com.cymelia.epc.way2go.activity.form.FormSection;
import com.cymelia.epc.way2go.activity.form.field.FormEditTextFieldIcon;
import com.cymelia.epc.way2go.activity.form.field.FormImageGridField;

import listeners.FieldClickListener;

import validation.RegexValidator;
import validation.RequiredValidator;

import listener.ToggleCallback;

/**
 * Implements ToggleCallback so it can be passed as the form's validation listener.
 */
public class BaseSecurityImageActivity extends BaseActivity implements ToggleCallback {
    public Form form;
    public FormEditTextFieldIcon secAnswerField;
    public FormImageGridField imageGridField;
    @BindView(R.id.continue_btn)
    Button continueButton;

    public void setupForm() {
        this.form = new Form(this);
        this.form.setFormInstructionLabel(getString(R.string.securityImage_instructions));
        this.form.setFormValidationListener(this);
        FormSection formSection = new FormSection(this);
        this.imageGridField = new FormImageGridField(this, R.layout.form_image_grid_field);
        // The image grid must have a choice before the form can validate.
        this.imageGridField.addValidator(new RequiredValidator(getString(R.string.format_validator_text), 1));
        this.secAnswerField = new FormEditTextFieldIcon(this);
        this.secAnswerField.setLabel(getString(R.string.securityImage_secAnswer_label));
        this.secAnswerField.setHint(getString(R.string.securityImage_secAnswer_hint));
        // Rejects any caret, semicolon, quote, backslash, comma, angle bracket, slash, asterisk,
        // ampersand or space in the answer; an empty value still matches this pattern.
        this.secAnswerField.addValidator(new RegexValidator("[^\\^;'\\\\\",<>/*&^ ]*", getString(R.string.format_validator_text)));
        this.secAnswerField.setSecure(true);
        this.secAnswerField.setUppercased(true);
        formSection.addField(this.imageGridField);
        formSection.addField(this.secAnswerField);
        this.form.addSection(formSection);
        addViewToContainer(this.form, R.id.security_image_layout);
    }

    /**
     * An empty hook that subclasses may override.
     */
    public void onFormBuilt() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addLayoutWithParent(R.layout.activity_base_security_image, this.contentLayout);
        // Binding must happen before continueButton is used a few lines below, or that field is
        // still null.
        ButterKnife.bind(this);
        setupForm();
        // Made visible and disabled, so only a successful validation can enable it.
        this.continueButton.setVisibility(View.VISIBLE);
        setButtonState(false, this.continueButton);
        this.continueButton.setOnClickListener(new FieldClickListener(6, this));
    }

    @Override
    public final void setDoneButtonEnabled(boolean z) {
        updateDoneButton(z);
        if (this.continueButton != null) {
            setButtonState(z, this.continueButton);
        }
    }
}
