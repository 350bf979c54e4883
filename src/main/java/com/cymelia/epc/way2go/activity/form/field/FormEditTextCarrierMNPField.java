/*
 * Text input field paired with a dropdown that appears based on the length of the entered text.
 * The constructor looks up both views. onAttachedToWindow applies the placeholder, mask, secure
 * and numeric settings from the inherited state, then binds the listeners. After that, each text
 * change updates the stored value, the dropdown visibility and validation.
 */
package com.cymelia.epc.way2go.activity.form.field;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.view.maskedEditText.MaskedEditText;

import app.form.EditFormField;

public class FormEditTextCarrierMNPField extends EditFormField {

    public final MaskedEditText editText2;
    /**
     * When true, the dropdown stays visible whatever the entered length.
     */
    public boolean carrierAlwaysVisible;
    public Spinner spinner;
    /**
     * When true, validation in textChanged goes through validateFieldsSkipping instead of
     * validateFields.
     */
    public boolean fieldOptional = false;

    public FormEditTextCarrierMNPField(Context context) {
        super(context, R.layout.form_edit_text_field_carrier);

        // initiate Views
        spinner = null;
        editText2 = (MaskedEditText) findViewById(R.id.edit_field);
        // Clears any focus the input took while the layout was being built.
        editText2.clearFocus();

        spinner = (Spinner) findViewById(R.id.carrier_dropdown);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The inherited views are refreshed first; the settings below then read placeholder, mask,
        // secure and numerical.
        super.refreshViews();

        editText2.setHint(getPlaceholder());
        // The input type is reset to the base value on every attach. The numeric branch below
        // replaces it, so this line must come first.
        editText2.setInputType(524432);

        // A mask puts the field in masked mode. In that mode textChanged stores
        // getUnsecuredMaskedText, and a secure field is hidden by the secured mask rather than by
        // a transformation method.
        if (getMask() != null) {
            setMasked(true);
            editText2.setCharRepresentation('X');
            editText2.setMask(getMask());
            if (secure)
                editText2.setSecuredMask(true);
        }

        // Only unmasked secure fields get the password transformation; masked ones are covered by
        // setSecuredMask above.
        if (secure && !masked) {
            editText2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        if (numerical) {
            editText2.setInputType(524434);
        }

        // Fills the input only when the stored value is non-empty; getValue must not return null
        // here.
        if (getValue().isEmpty() == false) {
            editText2.setText(getValue());
        }

        // The listeners are bound last, so the setText above runs before the text-change handler
        // is attached.
        ButterKnife.bind(this, this);
    }

    @OnEditorAction()
    public boolean onEditorAction(TextView v, int actionId) {
        return handleImeAction(v, actionId);
    }

    @OnFocusChange()
    public void onFocusChanged(EditText e, boolean b) {
        if (b) {
            scrollToError();
        }
    }

    public void setCarrierAlwaysVisible(boolean carrierAlwaysVisible) {
        this.carrierAlwaysVisible = carrierAlwaysVisible;
        if (carrierAlwaysVisible)
            spinner.setVisibility(VISIBLE);
        else spinner.setVisibility(GONE);
    }

    /**
     * Stores the value first, then shows it only if it is non-empty, so an empty string leaves the
     * displayed text unchanged. The value must be non-null.
     */
    public void setTextFieldValue(final String value) {
        setValue(value);

        if (editText2 != null) {
            if (!value.isEmpty()) {
                editText2.setText(value);
            }
        }
    }

    @OnTextChanged()
    public void textChanged() {

        // The dropdown shows when it is forced visible or when the unmasked text is exactly ten
        // characters. For example, nine characters hide it, ten show it, and eleven hide it again
        // unless it is forced.
        if (!carrierAlwaysVisible && editText2.getRawTextWithoutMask().length() != 10) {
            spinner.setVisibility(GONE);
        } else {
            spinner.setVisibility(VISIBLE);
        }

        editText2.setCursorVisible(true);
        // A masked field stores the unsecured masked text, not the displayed text.
        setValue(masked ? editText2.getUnsecuredMaskedText() : editText2.getText().toString());

        if (fieldOptional) {
            // Input with no digit at all, for example "" or "abc", runs
            // validateFieldsSkipping(true); any digit runs it with false.
            if (!editText2.getText().toString().matches(".*\\d.*")) {
                validateFieldsSkipping(true);
            } else {
                validateFieldsSkipping(false);
            }
        } else {
            validateFields();
        }
    }

    public Spinner getSpinner() {
        return spinner;
    }

    public void setFieldOptional(boolean valid) {
        this.fieldOptional = valid;
    }
}
