/*
 * Assigns Form's eleven bound view fields from the given source view, finding each by id and
 * checking its type. ButterKnife runs this constructor when Form binds itself in
 * onAttachedToWindow. Every lookup is required, so form_layout must contain all these views,
 * captcha ones included, even for forms that never set a captcha; otherwise binding throws.
 */
package com.cymelia.epc.way2go.activity.form;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cymelia.epc.way2go.R;

import butterknife.internal.Utils;

public class Form_ViewBinding implements Unbinder {

    public Form_ViewBinding(Form target, View source) {
        // form_layout becomes listView, the container that receives the form's sections.
        target.listView = Utils.castView(
                Utils.findRequiredView(source, R.id.form_layout, "field 'listView'"),
                R.id.form_layout,
                "field 'listView'",
                LinearLayout.class
        );

        target.formInstructions = Utils.castView(
                Utils.findRequiredView(source, R.id.form_instructions_label, "field 'formInstructions'"),
                R.id.form_instructions_label,
                "field 'formInstructions'",
                TextView.class
        );

        target.formAuthenticationInstructions = Utils.castView(
                Utils.findRequiredView(source, R.id.form_instructions_label_authentication, "field 'formAuthenticationInstructions'"),
                R.id.form_instructions_label_authentication,
                "field 'formAuthenticationInstructions'",
                TextView.class
        );

        target.formBottomHelp = Utils.castView(
                Utils.findRequiredView(source, R.id.form_bottom_help, "field 'formBottomHelp'"),
                R.id.form_bottom_help,
                "field 'formBottomHelp'",
                TextView.class
        );

        // privacyLinkLayout is typed as a plain View, so only its presence is checked and no cast
        // is done.
        target.privacyLinkLayout = Utils.findRequiredView(
                source,
                R.id.signConfirmation_privacyLink,
                "field 'privacyLinkLayout'"
        );

        // The captcha views are bound even when no captcha is set; Form.showCaptcha makes
        // captchaLayout visible only once captcha data exists.
        target.captchaLayout = Utils.castView(
                Utils.findRequiredView(source, R.id.captchaLayout, "field 'captchaLayout'"),
                R.id.captchaLayout,
                "field 'captchaLayout'",
                LinearLayout.class
        );

        target.captchaInstructionLabel = Utils.castView(
                Utils.findRequiredView(source, R.id.captcha_instructions_label, "field 'captchaInstructionLabel'"),
                R.id.captcha_instructions_label,
                "field 'captchaInstructionLabel'",
                TextView.class
        );

        // The field name captchRadioGroup is used as it stands; renaming it means changing this
        // assignment and its message string together.
        target.captchRadioGroup = Utils.castView(
                Utils.findRequiredView(source, R.id.captcha_radioGroup, "field 'captchRadioGroup'"),
                R.id.captcha_radioGroup,
                "field 'captchRadioGroup'",
                RadioGroup.class
        );

        // The two option buttons are read by Form to decide validity and to pick the option id, in
        // the order the options array holds.
        target.captchaFirstOption = Utils.castView(
                Utils.findRequiredView(source, R.id.captcha_radioButton_first, "field 'captchaFirstOption'"),
                R.id.captcha_radioButton_first,
                "field 'captchaFirstOption'",
                RadioButton.class
        );

        target.captchaSecondOption = Utils.castView(
                Utils.findRequiredView(source, R.id.captcha_radioButton_second, "field 'captchaSecondOption'"),
                R.id.captcha_radioButton_second,
                "field 'captchaSecondOption'",
                RadioButton.class
        );

        target.captchaRefreshButton = Utils.castView(
                Utils.findRequiredView(source, R.id.captcha_refresh, "field 'captchaRefreshButton'"),
                R.id.captcha_refresh,
                "field 'captchaRefreshButton'",
                Button.class
        );
    }

    /**
     * Nothing is nulled, so Form's fields remain set after unbind.
     */
    @Override
    public void unbind() {
        // Nothing to release.
    }
}
