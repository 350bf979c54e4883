/*
 * A custom LinearLayout that gathers FormSection views, optional instruction and help text, a
 * privacy link and an optional two-option captcha, and decides whether the form may be submitted.
 * Callers configure it through the setters and addSection before attachment. onAttachedToWindow
 * then binds child views, applies the stored text, adds the sections and shows the captcha.
 * addSection registers the form as validation listener on every field. updateValidation reports
 * its verdict to the ToggleCallback. setCaptcha may run before or after attachment, since
 * showCaptcha runs from both and does nothing until the views are bound and captcha data exists.
 */
package com.cymelia.epc.way2go.activity.form;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.model.v2.CaptchaInfo;
import com.cymelia.epc.way2go.model.v2.CaptchaOptionInfo;

import app.form.EditFormField;
import form.ValidationListener;

import listener.CheckedChangeListener;
import listener.ToggleCallback;

import java.util.Date;
import java.util.LinkedList;

import android.text.Html;

public class Form extends LinearLayout implements ValidationListener {
    public final LinkedList<FormSection> sections = new LinkedList<>();
    /**
     * Receives the enable state from updateValidation. It must be set before updateValidation
     * runs, because it is called without a null check.
     */
    public ToggleCallback validationListener;
    /**
     * Null hides the instruction label on attach.
     */
    public String instructionText;
    /**
     * Rendered as HTML. When null, the bottom help view keeps whatever visibility the layout gives
     * it.
     */
    public String bottomHelpText;
    public View.OnClickListener privacyLinkListener;
    /**
     * Null means no captcha: showCaptcha returns early and updateValidation skips the captcha
     * check.
     */
    public CaptchaInfo captchaInfo;
    public OnClickListener captchaRefreshListener;
    @SuppressWarnings("unused")
    @BindView(R.id.form_layout)
    LinearLayout listView;
    @SuppressWarnings("unused")
    @BindView(R.id.form_instructions_label)
    TextView formInstructions;
    @SuppressWarnings("unused")
    @BindView(R.id.form_instructions_label_authentication)
    TextView formAuthenticationInstructions;
    @SuppressWarnings("unused")
    @BindView(R.id.form_bottom_help)
    TextView formBottomHelp;
    @SuppressWarnings("unused")
    @BindView(R.id.signConfirmation_privacyLink)
    View privacyLinkLayout;
    @SuppressWarnings("unused")
    @BindView(R.id.captchaLayout)
    LinearLayout captchaLayout;
    @SuppressWarnings("unused")
    @BindView(R.id.captcha_instructions_label)
    TextView captchaInstructionLabel;
    @SuppressWarnings("unused")
    @BindView(R.id.captcha_radioGroup)
    RadioGroup captchRadioGroup;
    @SuppressWarnings("unused")
    @BindView(R.id.captcha_radioButton_first)
    RadioButton captchaFirstOption;
    @SuppressWarnings("unused")
    @BindView(R.id.captcha_radioButton_second)
    RadioButton captchaSecondOption;
    @SuppressWarnings("unused")
    @BindView(R.id.captcha_refresh)
    Button captchaRefreshButton;

    public Form(Context context) {
        super(context);
        inflate(getContext(), R.layout.form_layout, this);
    }

    public void setFormValidationListener(ToggleCallback validationListener) {
        this.validationListener = validationListener;
    }

    public void setFormInstructionLabel(String text) {
        this.instructionText = text;
    }

    public void setFormAuthenticationInstructionLabel(String text) {
        this.instructionText = text;
    }

    public void setFormBottomHelpText(String text) {
        this.bottomHelpText = text;
    }

    public void setPrivacyLinkClickListener(View.OnClickListener listener) {
        this.privacyLinkListener = listener;
    }

    /**
     * Registers the form only on the fields the section holds at this moment; fields added to the
     * section later are not registered.
     */
    public final void addSection(FormSection section) {
        for (EditFormField f : section.getFieldList()) {
            f.setOnValidationStatusChangedListener(this);
        }
        sections.add(section);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Initialize view binding
        ButterKnife.bind(this, this);

        // Binding happens here rather than in the constructor, so the bound fields stay null until
        // attachment; showCaptcha checks captchaLayout for that reason.
        if (this.instructionText == null) {
            formInstructions.setVisibility(GONE);
        } else {
            formInstructions.setText(this.instructionText);
        }

        // This label should be gone.
        formAuthenticationInstructions.setVisibility(GONE);

        // This label should be visible.
        if (this.bottomHelpText != null) {
            formBottomHelp.setVisibility(VISIBLE);
            formBottomHelp.setText(Html.fromHtml(this.bottomHelpText));
        }

        // Sections are added in the order addSection received them.
        for (FormSection s : sections) {
            listView.addView(s);
        }

        if (privacyLinkListener == null) {
            privacyLinkLayout.setVisibility(GONE);
        } else {
            privacyLinkLayout.setVisibility(VISIBLE);
            privacyLinkLayout.setOnClickListener(privacyLinkListener);
        }

        showCaptcha();
    }

    public final void setCaptcha(CaptchaInfo captchaInfo, OnClickListener refresh) {
        // randomize options each time a new Captcha is issued
        CaptchaOptionInfo[] opts = captchaInfo.getOptions();
        // Swaps the first two options when the current time in milliseconds is odd, so each order
        // appears about half the time. For example, 1001 swaps and 1000 keeps the order. This
        // needs at least two options.
        if (new Date().getTime() % 2 == 1) {
            CaptchaOptionInfo tmp = opts[0];
            opts[0] = opts[1];
            opts[1] = tmp;
        }

        this.captchaInfo = captchaInfo;
        // The possibly swapped array is stored back, so getCaptchaOptionId reads options in the
        // same order the radio buttons show them.
        captchaInfo.setOptions(opts);
        captchaRefreshListener = refresh;

        showCaptcha();
    }

    public final void updateValidation() {
        // validate standard fields
        boolean validated = true;

        // Validation passes only if there is no captcha or one captcha option is checked, and
        // every field in every section has valid set.
        if (captchaInfo == null || (captchaFirstOption.isChecked() || captchaSecondOption.isChecked())) {
            for (FormSection section : sections) {
                for (EditFormField field : section.getFieldList()) {
                    if (!field.valid) {
                        validated = false;
                        // The break leaves only the inner loop. Later sections are still scanned,
                        // but validated cannot turn true again.
                        break;
                    }
                }
            }
        } else {
            validated = false;
        }

        validationListener.setDoneButtonEnabled(validated);
    }

    public final void showCaptcha() {
        if (captchaInfo == null) {
            return;
        }
        if (captchaLayout == null) {
            return;
        }
        captchaLayout.setVisibility(VISIBLE);
        captchaInstructionLabel.setText(Html.fromHtml(captchaInfo.getQuestion()));

        CaptchaOptionInfo[] options = captchaInfo.getOptions();
        CaptchaOptionInfo op1 = options[0];
        captchaFirstOption.setText(Html.fromHtml(op1.getOption()));
        CaptchaOptionInfo op2 = options[1];
        captchaSecondOption.setText(Html.fromHtml(op2.getOption()));

        // Clears any earlier answer, so a newly shown captcha starts unanswered and
        // updateValidation fails until an option is picked.
        captchRadioGroup.clearCheck();
        captchRadioGroup.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));

        // A null refresh listener leaves the refresh button without a click action.
        captchaRefreshButton.setOnClickListener(captchaRefreshListener);
    }

    /**
     * Returns the id of the option behind the checked button, or null if neither is checked; needs
     * captchaInfo to be set whenever a button is checked.
     */
    public String getCaptchaOptionId() {
        String optionId = null;
        if (captchaFirstOption.isChecked()) {
            optionId = captchaInfo.getOptions()[0].getOptionId();
        } else if (captchaSecondOption.isChecked()) {
            optionId = captchaInfo.getOptions()[1].getOptionId();
        }
        return optionId;
    }
}
