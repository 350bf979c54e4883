/*
 * Masked text input with an icon that toggles whether the content is hidden. The attach-time setup
 * follows the same steps as the other edit fields. A click on the icon flips the inherited secure
 * flag. For unmasked input it swaps the transformation method; for masked input it toggles the
 * secured mask and rewrites the text from the stored plain or secure value. textChanged keeps the
 * plain value and, when the field is masked, the displayed text as the secure value.
 */
package com.cymelia.epc.way2go.activity.form.field;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.view.maskedEditText.MaskedEditText;

import app.form.EditFormField;

public class FormEditTextFieldIcon extends EditFormField {

    public final MaskedEditText editText4;

    /**
     * Changing the secured mask alters the displayed text, so textChanged runs again to refresh
     * the stored value and secure value.
     */
    private void setSecureMask(boolean secure) {

        editText4.setSecuredMask(secure);
        textChanged();
    }

    public FormEditTextFieldIcon(Context context) {
        super(context, R.layout.form_edit_text_field_icon);
        // initiate Views
        final ImageView iconView4 = (ImageView) findViewById(R.id.show_hide_iv);
        editText4 = (MaskedEditText) findViewById(R.id.edit_field);
        editText4.clearFocus();
    }

    @OnClick()
    public void ShowHidePass(View v) {

            // Only clicks on the show/hide icon are handled.
            if (v.getId() == R.id.show_hide_iv) {
                // Content is currently hidden: the eye_off icon is shown, secure is cleared and
                // the text is revealed.
                if (secure == true) {

                    ((ImageView) (v)).setImageResource(R.drawable.eye_off);
                    setSecure(false);
                    if (!masked) {
                        editText4.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); // Set Method to show text
                    } else {
                        setSecureMask(false);
                        // Rewrites the masked input from the stored plain value once the secured
                        // mask is off.
                        editText4.setText(getValue());
                    }
                    // Keeps the cursor at the end after the text or the transformation changes.
                    editText4.setSelection(editText4.getText().length());

                } else {
                    ((ImageView) (v)).setImageResource(R.drawable.eye_on);
                    setSecure(true);
                    if (!masked) {
                        editText4.setTransformationMethod(PasswordTransformationMethod.getInstance()); // Set Method to hide pasword
                    } else {
                        setSecureMask(true);
                        // Restores the displayed text that textChanged saved through
                        // setSecureValue.
                        editText4.setText(getSecureValue());
                    }
                    editText4.setSelection(editText4.getText().length());
                }
            }

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        super.refreshViews();
        editText4.setHint(getPlaceholder());
        // Reset on every attach, before the numeric branch below can override it.
        editText4.setInputType(524432);

        // A mask enables masked mode; a secure field is then hidden by the secured mask, and
        // ShowHidePass toggles that mask instead of the transformation method.
        if (getMask() != null) {
            setMasked(true);
            editText4.setCharRepresentation('X');
            editText4.setMask(getMask());
            if (secure)
                editText4.setSecuredMask(true);
        }

        if (secure && !masked) {
            editText4.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        if (numerical) {
            editText4.setInputType(524434);
        }

        if (getValue().isEmpty() == false) {
            editText4.setText(getValue());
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

    public void setTextFieldValue(final String value) {
        setValue(value);

        if (editText4 != null) {
            if (!value.isEmpty()) {
                editText4.setText(value);
            }
        }
    }

    @OnTextChanged()
    public void textChanged() {
        editText4.setCursorVisible(true);
        // A masked field stores the unsecured masked text as its value and the displayed text as
        // its secure value; ShowHidePass reads the latter back when it hides the text again.
        setValue(!(masked) ? (editText4.getText().toString()) : editText4.getUnsecuredMaskedText());
        if (masked) {
            setSecureValue(editText4.getText().toString());
        }
        validateFields();
    }
}
