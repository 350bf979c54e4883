/*
 * Abstract base screen for choosing a security question and typing the answer twice. setupForm
 * builds a spinner plus answer and confirm fields. The confirm field must match the answer field,
 * and the answer needs at least three allowed characters. The activity listens to its own form's
 * validation and turns the done and continue buttons on together through setDoneButtonEnabled.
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
import com.cymelia.epc.way2go.activity.form.field.FormSpinnerField;

import listeners.FieldClickListener;

import validation.MatchValidator;
import validation.RegexValidator;
import validation.RequiredValidator;

import listener.ToggleCallback;

/**
 * Subclasses are expected to supply the submit action and read the three fields; no submit logic
 * lives here.
 */
public abstract class BaseSecurityQuestionActivity extends BaseActivity implements ToggleCallback {
    public FormEditTextFieldIcon answerField;
    public FormEditTextFieldIcon confirmAnswerField;
    public Form form;
    public FormSpinnerField questionSpinner;
    @BindView(R.id.continue_btn)
    Button continueButton;

    public void setupForm() {
        this.form = new Form(this);
        this.form.setFormInstructionLabel(getString(R.string.securityQuestion_instructions));
        this.form.setFormValidationListener(this);
        FormSection formSection = new FormSection(this);
        this.questionSpinner = new FormSpinnerField(this, R.layout.form_spinner_field);
        this.answerField = new FormEditTextFieldIcon(this);
        this.confirmAnswerField = new FormEditTextFieldIcon(this);
        this.questionSpinner.setLabel(getString(R.string.securityQuestion_secQuestion_label));
        this.questionSpinner.setHint(getString(R.string.securityQuestion_secQuestion_hint));
        // A question must be picked before the form can validate.
        this.questionSpinner.addValidator(new RequiredValidator(getString(R.string.validation_required_empty), 1));
        this.questionSpinner.setUppercased(true);
        this.answerField.setLabel(getString(R.string.securityQuestion_secAnswer_label));
        this.answerField.setHint(getString(R.string.securityQuestion_secAnswer_hint));
        // Needs at least three characters, none of them from the excluded set of punctuation and
        // the space character.
        this.answerField.addValidator(new RegexValidator("[^\\\\^;'\\\\\\\\\\\",<>/*&^ ]{3,}", getString(R.string.format_validator_text)));
        this.answerField.setSecure(true);
        this.answerField.setUppercased(true);
        this.confirmAnswerField.setLabel(getString(R.string.securityQuestion_confirmAnswer_label));
        this.confirmAnswerField.setHint(getString(R.string.securityQuestion_confirmAnswer_hint));
        // The confirm field is checked against the live answer field, so editing the answer can
        // turn a valid confirm field invalid again.
        this.confirmAnswerField.addValidator(new MatchValidator(this.answerField, getString(R.string.securityQuestion_confirmAnswer_invalid)));
        this.confirmAnswerField.setSecure(true);
        this.confirmAnswerField.setUppercased(true);
        // Fields are added in this order, so they appear as question, answer, then confirmation.
        formSection.addField(this.questionSpinner);
        formSection.addField(this.answerField);
        formSection.addField(this.confirmAnswerField);
        this.form.addSection(formSection);
        addViewToContainer(this.form, R.id.security_question_layout);
    }

    /**
     * An empty hook for subclasses.
     */
    public void onFormBuilt() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addLayoutWithParent(R.layout.activity_base_security_question, this.contentLayout);
        // Binds views first so continueButton is set before it is shown and disabled.
        ButterKnife.bind(this);
        setupForm();
        this.continueButton.setVisibility(View.VISIBLE);
        setButtonState(false, this.continueButton);
        this.continueButton.setOnClickListener(new FieldClickListener(7, this));
    }

    @Override
    public void setDoneButtonEnabled(boolean z) {
        updateDoneButton(z);
        if (this.continueButton != null) {
            setButtonState(z, this.continueButton);
        }
    }
}
