/*
 * Lays out an instruction line over a PIN field inflated from pin_view, and reports PIN changes to
 * an optional listener. firstNumberChanged tells the listener when the PIN empties and whether it
 * is complete, and clearPin tells it of a reset. With no listener set, these calls change only the
 * field.
 */
package com.cymelia.epc.way2go.view.pinView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymelia.epc.way2go.R;

import app.form.TextChangeWatcher;
import listener.PinViewScreenListener;

/**
 * Entry of a 4-digit PIN under an instruction line.
 */
public class PinView extends LinearLayout {
    public static final int PIN_LENGTH = 4;
    public final TextView instructionsView;
    public final EditText pinEditText;
    public PinViewScreenListener listener;

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflation must come before the findViewById calls, or both views would be null.
        inflate(context, R.layout.pin_view, this);
        instructionsView = findViewById(R.id.pin_instructions);
        pinEditText = findViewById(R.id.pin_entry);
        pinEditText.addTextChangedListener(new TextChangeWatcher(null, this, 6));
    }

    public void setPinViewScreenListener(PinViewScreenListener listener) {
        this.listener = listener;
    }

    public void setPinInstructions(String text) {
        instructionsView.setText(text);
    }

    public String getPin() {
        return pinEditText.getText().toString();
    }

    public void clearPin() {
        // setText also fires the field's text watchers before the listener hears of the reset.
        pinEditText.setText("");
        if (listener != null) {
            listener.onPinViewReset();
        }
    }

    /**
     * After each edit: an emptied PIN is reported, and continuing is allowed once the PIN is whole.
     */
    public void firstNumberChanged(CharSequence pin) {
        if (listener != null) {
            if (pin.length() == 0) {
                listener.onPinCleared();
            }
            // Continue is enabled only at exactly four characters; for example, three digits give
            // false.
            listener.setContinueEnabled(pin.length() == PIN_LENGTH);
        }
    }
}
