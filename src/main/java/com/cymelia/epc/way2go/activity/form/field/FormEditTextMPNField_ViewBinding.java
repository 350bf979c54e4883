/*
 * Wires an MPN field's edit_field input to its editor-action, focus and text-change handlers
 * through app adapters. Each adapter is built with this binder, the target and index 3.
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

public class FormEditTextMPNField_ViewBinding implements Unbinder {

    public FormEditTextMPNField_ViewBinding(FormEditTextMPNField target, View target2) {
    	// findRequiredView locates edit_field and uses the description string when it reports a
    	// failure.
    	View selectedView0 = Utils.findRequiredView(target2, R.id.edit_field,
				"method 'onEditorAction', method 'onFocusChanged', and method 'textChanged'");
    	TextView selectedView = (TextView) selectedView0;

    	selectedView.setOnEditorActionListener(new EditorActionAdapter(this, target,3));
		selectedView0.setOnFocusChangeListener(new FocusChangeAdapter(this, target,3));
		selectedView.addTextChangedListener(new TextChangeWatcher(this, target,3));

    }

    /**
     * Releases nothing; the listeners remain attached.
     */
    public void unbind() {
    	
    }

}
