/*
 * Read-only form field that shows a text label. It binds its TextView in the constructor and is
 * marked valid at once.
 */
package com.cymelia.epc.way2go.activity.form.field;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cymelia.epc.way2go.R;

import app.form.EditFormField;

public class FormLabelField extends EditFormField {

    @BindView(R.id.form_label_field_label)
    TextView textView;

    public FormLabelField(Context context) {
        super(context, R.layout.form_label_field);
        ButterKnife.bind(this, this);
        setValid(true);
    }

    /**
     * Shows the label, and stores value as the field value, or the label itself when value is
     * null. Example: ("Plan", null) stores "Plan", while ("Plan", "P1") stores "P1".
     */
    public final void setLabel2(String label, String value) {
        textView.setText(label);
        if (value == null) {
            setValue(label);
        } else setValue(value);


    }

}
