/*
 * Masked text input field with an optional character filter. The constructors look up the input,
 * and one of them records a filter value. onAttachedToWindow applies the placeholder, mask,
 * secure, numeric and filter settings from the inherited state, then binds the listeners. After
 * that, each text change stores the value and re-validates.
 */
package com.cymelia.epc.way2go.activity.form.field;

import android.content.Context;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.view.maskedEditText.MaskedEditText;

import app.form.EditFormField;

import filters.CharacterInputFilter;

public class FormEditTextField extends EditFormField {

    public final MaskedEditText editText3;
    /**
     * Only whether it is null matters: any non-null value installs a CharacterInputFilter on
     * attach.
     */
    public final String filterValue;

    public FormEditTextField(Context context) {
        super(context, R.layout.form_edit_text_field);
        // initiate Views
        filterValue = null;
        editText3 = (MaskedEditText) findViewById(R.id.edit_field);
        editText3.clearFocus();
    }

    public FormEditTextField(Context context, String value) {
        super(context, R.layout.form_edit_text_field);
        // initiate Views
        this.filterValue = value;
        editText3 = (MaskedEditText) findViewById(R.id.edit_field);
        editText3.clearFocus();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        super.refreshViews();

        editText3.setHint(getPlaceholder());
        // Reset on every attach; the numeric branch below overrides it, so the order matters.
        editText3.setInputType(524432);

        // A mask switches to masked mode, where textChanged stores getUnsecuredMaskedText and a
        // secure field uses the secured mask instead of a transformation method.
        if (getMask() != null) {
            setMasked(true);
            editText3.setCharRepresentation('X');
            editText3.setMask(getMask());
            if (secure)
                editText3.setSecuredMask(true);
        }

        if (secure && !masked) {
            editText3.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        if (numerical) {
            editText3.setInputType(524434);
        }

        if (getValue().isEmpty() == false) {
            editText3.setText(getValue());
        }

        // setFilters replaces the whole filter array, so a length limit set earlier through
        // setCharacterLimit is dropped here.
        if (filterValue != null) {
            editText3.setFilters(new CharacterInputFilter[]{new CharacterInputFilter()});
        }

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

    /**
     * Replaces every filter with a single length filter, which removes a CharacterInputFilter
     * installed on attach. It then calls textChanged so the stored value and validation follow the
     * current text.
     */
    public void setCharacterLimit(int limit) {
        if (editText3 != null) {
            editText3.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(limit)});
        }
        textChanged();
    }

    /**
     * Stores the value, and shows it only if it is non-empty. An empty string keeps the current
     * text, and the value must be non-null.
     */
    public void setTextFieldValue(final String value) {
        setValue(value);

        if (editText3 != null) {
            if (!value.isEmpty()) {
                editText3.setText(value);
            }
        }
    }

    @OnTextChanged()
    public void textChanged() {
        // A masked field stores the unsecured masked text, while an unmasked one stores exactly
        // what is displayed; validation then runs on that value.
        editText3.setCursorVisible(true);
        setValue(masked ? editText3.getUnsecuredMaskedText() : editText3.getText().toString());
        validateFields();
    }
}
