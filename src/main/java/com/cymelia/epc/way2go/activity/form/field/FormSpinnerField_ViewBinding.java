/*
 * Binds the spinner field: spinner_field is cast into target.spinnerView, and selections are sent
 * through an ItemSelectedAdapter built with this binder, the target and index 0.
 */
package com.cymelia.epc.way2go.activity.form.field;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.Unbinder;

import com.cymelia.epc.way2go.R;

import app.form.ItemSelectedAdapter;

import butterknife.internal.Utils;

public class FormSpinnerField_ViewBinding implements Unbinder {

    public FormSpinnerField_ViewBinding(FormSpinnerField target, View view) {
        View selectedView = Utils.findRequiredView(view, R.id.spinner_field, "field 'spinnerView' and method 'onItemSelected'");
        // castView fails if the found view is not a Spinner.
        target.spinnerView = (Spinner) Utils.castView(selectedView, R.id.spinner_field, "field 'spinnerView'", Spinner.class);
		((AdapterView) selectedView).setOnItemSelectedListener(new ItemSelectedAdapter(this, target,0));
    }

    /**
     * Releases nothing; spinnerView and the selection listener stay set.
     */
    @Override
    public void unbind() {

    }
}
