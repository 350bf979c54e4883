/*
 * Binds the icon field's views. A click on show_hide_iv goes to a ClickDispatcher, and edit_field
 * gets editor-action, focus and text-change adapters. All of them are built with this binder, the
 * target and fixed index arguments.
 */
package com.cymelia.epc.way2go.activity.form.field;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import app.mapping.ClickDispatcher;

import com.cymelia.epc.way2go.R;

import app.form.EditorActionAdapter;
import app.form.FocusChangeAdapter;
import app.form.TextChangeWatcher;

import butterknife.internal.Utils;

public class FormEditTextFieldIcon_ViewBinding implements Unbinder {

    public FormEditTextFieldIcon_ViewBinding(FormEditTextFieldIcon target, View target2) {
    	View selectedView = Utils.findRequiredView(target2, R.id.show_hide_iv, "method 'ShowHidePass'");
    	// The click dispatcher gets index 2, while the text adapters below get 1.
    	selectedView.setOnClickListener(new ClickDispatcher(this, target,2));
    	
    	selectedView = Utils.findRequiredView(target2, R.id.edit_field,
				"method 'onEditorAction', method 'onFocusChanged', and method 'textChanged'");
    	// The same view is used both as a plain View for the focus listener and as a TextView for
    	// the editor and text listeners.
    	TextView selectedView2=(TextView)selectedView;

    	selectedView2.setOnEditorActionListener(new EditorActionAdapter(this, target,1));
		selectedView.setOnFocusChangeListener(new FocusChangeAdapter(this, target,1));
		selectedView2.addTextChangedListener(new TextChangeWatcher(this, target,1));

    }

    /**
     * Releases nothing; all listeners stay attached.
     */
    public void unbind() {
    	
    }

}
