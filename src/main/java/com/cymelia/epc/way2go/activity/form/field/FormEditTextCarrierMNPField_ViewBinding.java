/*
 * Wires the carrier field's input view to its editor-action, focus and text-change handlers
 * through app adapters. Each adapter is given this binder, the target field and index 0.
 */
package com.cymelia.epc.way2go.activity.form.field;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cymelia.epc.way2go.R;

import app.form.EditorActionAdapter;
import app.form.FocusChangeAdapter;
import app.form.TextChangeWatcher;

import butterknife.internal.Utils;

public class FormEditTextCarrierMNPField_ViewBinding implements Unbinder {

    public FormEditTextCarrierMNPField_ViewBinding(FormEditTextCarrierMNPField target, View target2) {
        // findRequiredView looks up edit_field, and the description string names the bound methods
        // in its failure message.
        View view = Utils.findRequiredView(target2, R.id.edit_field,
                "method 'onEditorAction', method 'onFocusChanged', and method 'textChanged'");
        TextView view2 = (TextView) view;
        ((TextView) view).setOnEditorActionListener(new EditorActionAdapter(this, target, 0));
        view.setOnFocusChangeListener(new FocusChangeAdapter(this, target, 0));
        view2.addTextChangedListener(new TextChangeWatcher(this, target, 0));
    }

    /**
     * Releases nothing; the listeners stay attached to the input.
     */
    @Override
    public void unbind() {
    }

}
