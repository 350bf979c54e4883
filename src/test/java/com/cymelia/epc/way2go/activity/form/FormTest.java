/*
 * Tests the data-bound form fields on the two sign-up screens. Labels come from the field models,
 * typed text reaches the models, and model changes reach the inputs. Done is clickable only while
 * every field on the screen is valid. The find helpers locate the n-th view of a type in
 * depth-first order, with one counter shared across the recursion.
 */
package com.cymelia.epc.way2go.activity.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.cymelia.epc.way2go.AppTestBase;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.form.field.EditTextFieldView;
import com.cymelia.epc.way2go.activity.login.LoginActivity;
import com.cymelia.epc.way2go.activity.signup.SignUpAuthActivity;
import com.cymelia.epc.way2go.activity.signup.SignUpCardCvvActivity;

import java.util.List;

import org.junit.Test;

public class FormTest extends AppTestBase {
    @Test
    public void fieldsShowTheirModelsAndDoneWaitsForEveryFieldToBeValid() {
        LoginActivity login = launch();
        login.findViewById(R.id.login_enrollLayout).performClick();
        SignUpCardCvvActivity card = next(login, SignUpCardCvvActivity.class);
        View done = card.findViewById(R.id.done);
        // Data-bound fields: the models' texts show, typed text reaches the models.
        List<String> shown = texts(card.getWindow().getDecorView());
        assertTrue(shown.contains(card.getString(R.string.cardCvv_cardNumber_label)));
        assertTrue(shown.contains(card.getString(R.string.cardCvv_cvv_label)));
        // Indexes 0 and 1 pick the first and second EditTextFieldView in depth-first order: the
        // card number, then the CVV.
        EditTextFieldView number = (EditTextFieldView) find(card.getWindow().getDecorView(), EditTextFieldView.class, 0);
        EditTextFieldView cvv = (EditTextFieldView) find(card.getWindow().getDecorView(), EditTextFieldView.class, 1);
        number.binding.inputView.setText("4000123499990000");
        cvv.binding.inputView.setText("32");
        assertEquals("4000123499990000", card.cardNumberModel.value);
        // Two digits leave the CVV invalid, and that alone keeps Done off.
        assertFalse(card.cvvModel.valid);
        assertFalse(done.isClickable());
        // Changing the model and notifying pushes the value into the input; the wait ends once
        // "321" shows there.
        card.cvvModel.value = "321";
        card.cvvModel.notifyChange();
        waitFor(() -> "321".equals(cvv.binding.inputView.getText().toString()));
        assertTrue(card.cvvModel.valid);
        assertTrue(done.isClickable());

        done.performClick();
        SignUpAuthActivity auth = next(card, SignUpAuthActivity.class);
        shown = texts(auth.getWindow().getDecorView());
        assertTrue(shown.contains(auth.getString(R.string.auth_ssn_label)));
        assertTrue(shown.contains(auth.getString(R.string.auth_zip_label)));
        done = auth.findViewById(R.id.done);
        auth.ssnField.editText.setText("333-44-5555");
        // Typing a digit and then clearing it leaves the zip empty after an edit, and its
        // validation message is expected below.
        auth.zipField.editText.setText("3");
        auth.zipField.editText.setText("");
        auth.dobField.editText.setText("05051995");
        shown = texts(auth.getWindow().getDecorView());
        assertTrue(shown.contains(auth.getString(R.string.auth_ssn_invalid)));
        assertTrue(shown.contains(auth.getString(R.string.zipcode_validation)));
        assertFalse(done.isClickable());
        // A valid SSN is not enough while the zip is still empty, so Done stays off until the zip
        // is filled.
        auth.ssnField.editText.setText("333445555");
        assertFalse(done.isClickable());
        auth.zipField.editText.setText("33139");
        assertTrue(auth.ssnField.valid && auth.zipField.valid && auth.dobField.valid);
        assertTrue(done.isClickable());
    }

    private static View find(View root, Class<?> type, int index) {
        // A one-element array lets every recursive call add to the same count of matches seen.
        int[] seen = {0};
        return find(root, type, index, seen);
    }

    private static View find(View v, Class<?> type, int index, int[] seen) {
        // The count goes up only for views of the type, because && skips the increment otherwise;
        // the view at which the count equals index is returned, so index 1 gives the second match
        // in pre-order.
        if (type.isInstance(v) && seen[0]++ == index) return v;
        if (v instanceof ViewGroup) {
            // Children are searched in order, and the first non-null result ends the search.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type, index, seen);
                if (found != null) return found;
            }
        }
        return null;
    }
}
