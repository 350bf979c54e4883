/*
 * Looks up LanguageActivity's English and Spanish radio buttons and the radio group, and assigns
 * them to its fields after the base binding. It also attaches a ClickDispatcher, built with this
 * binding and the target, to the bottom text view. Each lookup throws if its view is missing or,
 * for the fields, is of the wrong type.
 */
package com.cymelia.epc.way2go.activity.language;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.mapping.ClickDispatcher;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class LanguageActivity_ViewBinding extends BaseActivity_ViewBinding {
    public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
        super(target, source);

        target.radioButton_eng = Utils.castView(Utils.findRequiredView(source, R.id.radioButton_english, "field 'radioButton_eng'"), R.id.radioButton_english, "field 'radioButton_eng'", RadioButton.class);
        target.radioButton_es = Utils.castView(Utils.findRequiredView(source, R.id.radioButton_spanish, "field 'radioButton_es'"), R.id.radioButton_spanish, "field 'radioButton_es'", RadioButton.class);
        target.languageRadioGroup = Utils.castView(Utils.findRequiredView(source, R.id.language_radioGroup, "field 'languageRadioGroup'"), R.id.language_radioGroup, "field 'languageRadioGroup'", RadioGroup.class);
        View view;
        // This view is only given a click listener and is not stored on the target; the
        // description string labels the error raised when it is missing.
        view = Utils.findRequiredView(source, R.id.language_textView_bottom, "method 'onBottomTextViewClick'");
        view.setOnClickListener(new ClickDispatcher(this, target, 3));
    }
}
