/*
 * Dropdown form field listing the security_questions string array. On attach it binds the views,
 * refreshes the inherited state and installs a multiline ArrayAdapter. Each selection stores the
 * chosen item's text as the value and re-validates.
 */
package com.cymelia.epc.way2go.activity.form.field;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemSelected;

import com.cymelia.epc.way2go.R;

import app.form.EditFormField;

public class FormSpinnerField extends EditFormField {

    @BindView(R.id.spinner_field)
    Spinner spinnerView;

    public FormSpinnerField(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binding comes first because spinnerView is only set by the binder and is used below.
        ButterKnife.bind(this, this);

        super.refreshViews();

        // Create an ArrayAdapter using the string array and a multiline spinner layout
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                R.array.security_questions, R.layout.spinner_multiline_dropdown);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(R.layout.spinner_multiline_items);

        spinnerView.setAdapter(adapter);
    }

    @OnItemSelected()
    public void onItemSelected(int position) {
        setValue(spinnerView.getItemAtPosition(position).toString());
        validateFields();
    }
}
