/*
 * Wires the plain text field's input to its editor-action, focus and text-change handlers through
 * app adapters, each built with this binder, the target and index 2.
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

public class FormEditTextField_ViewBinding implements Unbinder {

    public FormEditTextField_ViewBinding(FormEditTextField target, View target2) {
    	// findRequiredView locates edit_field and uses the description string when it reports a
    	// failure.
    	View selectedView = Utils.findRequiredView(target2, R.id.edit_field,
				"method 'onEditorAction', method 'onFocusChanged', and method 'textChanged'");
		TextView selectedView2=(TextView)selectedView;

    	selectedView2.setOnEditorActionListener(new EditorActionAdapter(this, target,2));
		selectedView.setOnFocusChangeListener(new FocusChangeAdapter(this, target,2));
		selectedView2.addTextChangedListener(new TextChangeWatcher(this, target,2));
    }

    /**
     * Releases nothing; the listeners remain on the input.
     */
    public void unbind() {
    }

}
