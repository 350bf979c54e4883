/*
 * Compound row that inflates the alert details layout and fills its type, hint and amount labels
 * from XML attributes, with setAmount changing the amount later.
 */
package com.cymelia.epc.way2go.view.alerts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import styleable.StyleableAttributes;

import com.cymelia.epc.way2go.R;

public class ButtonRowView extends RelativeLayout {

    public final TextView typeTextView;
    public final TextView hintTextView;
    public final TextView amountTextView;

    public ButtonRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.alert_details_row, this);

        typeTextView = (TextView) findViewById(R.id.alerts_alert_type);
        hintTextView = (TextView) findViewById(R.id.alerts_alert_hint);
        amountTextView = (TextView) findViewById(R.id.alerts_alert_amount);

        if (attrs != null) {
            // The indices 3, 2 and 0 below are positions within buttonRowAttrs, so they must
            // follow that array's order.
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableAttributes.buttonRowAttrs, 0, 0);
            try {
                String typeText = a.getString(3);
                String hintText = a.getString(2);
                String amountText = a.getString(0);

                // In the layout editor preview the labels are left as inflated.
                if (!isInEditMode()) {
                    typeTextView.setText(typeText);
                    hintTextView.setText(hintText);
                    amountTextView.setText(amountText);
                }
            } finally {
                // Runs even if reading an attribute throws, so the TypedArray is always handed
                // back to the framework's pool.
                a.recycle();
            }
        }
    }

    /**
     * Sets the amount text of the widget.
     */
    public void setAmount(String amountText) {
        amountTextView.setText(amountText);
    }
}
