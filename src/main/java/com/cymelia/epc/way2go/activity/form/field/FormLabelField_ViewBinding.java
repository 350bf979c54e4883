/*
 * Assigns the form_label_field_label view to the target's textView; Utils fails if that view is
 * missing or is not a TextView.
 */
package com.cymelia.epc.way2go.activity.form.field;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cymelia.epc.way2go.R;

import butterknife.internal.Utils;

public class FormLabelField_ViewBinding implements Unbinder {

    public FormLabelField_ViewBinding(FormLabelField target, View view) {
        target.textView = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.form_label_field_label, "field 'textView'"), R.id.form_label_field_label, "field 'textView'", TextView.class);
    }

    /**
     * Releases nothing; textView stays assigned.
     */
    public void unbind() {
    }
}
