/*
 * Validates one contact form field after each edit and stores the result in the matching flag on
 * ContactUsActivity, then sets the submit button from all three flags. One instance serves each
 * field, and the field's id picks the branch.
 */
package com.cymelia.epc.way2go.activity.contact_us;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.cymelia.epc.way2go.R;

public final class FieldTextWatcher implements TextWatcher {
    public final ContactUsActivity activity;
    public final View view;

    public FieldTextWatcher(ContactUsActivity activity, EditText editText) {
        this.activity = activity;
        this.view = editText;
    }

    /**
     * Required by TextWatcher; all work happens after the change.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (view.getId()) {
            case R.id.et_email:
                String emailTxr = activity.etEmail.getText().toString();
                // Empty text, or text that fails Patterns.EMAIL_ADDRESS such as "abc@", shows the
                // error and marks the email invalid.
                Boolean emailPattern = !TextUtils.isEmpty(emailTxr) && Patterns.EMAIL_ADDRESS.matcher(emailTxr).matches();
                if (emailPattern) {
                    activity.tvEmailError.setVisibility(View.GONE);
                    activity.emailValid = Boolean.TRUE;
                }
                else {
                    activity.tvEmailError.setVisibility(View.VISIBLE);
                    activity.emailValid = Boolean.FALSE;
                }
                break;
            case R.id.et_subject:
                // Any single character, a space included, is accepted.
                activity.subjectValid = activity.etSubject.getText().length() >= 1;
                break;
            case R.id.et_message:
                // Scrolls to 170 pixels below the counter's bottom to keep it in view. The counter
                // shows s.length(), so "Hi" displays 2.
                activity.scrollView.smoothScrollTo(0, activity.rlCounter.getBottom() + 170);
                activity.tvCharCounter.setText(String.format(activity.getString(R.string.char_counter_text), String.valueOf(s.length())));
                activity.messageValid = activity.etMessage.getText().length() >= 1;
                break;
        }

        //apply button state
        if (activity.emailValid && activity.subjectValid && activity.messageValid) {
            activity.setButtonState(true, activity.btnSubmit);
        }
        else {
            activity.setButtonState(false, activity.btnSubmit);
        }
    }
}
