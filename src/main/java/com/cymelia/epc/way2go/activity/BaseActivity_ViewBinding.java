/*
 * Fills the header and content fields that every BaseActivity screen shares, straight from the
 * given root view, and supplies the unbinder the binding contract asks for. Subclass bindings call
 * this constructor first and then bind their own views.
 */
package com.cymelia.epc.way2go.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cymelia.epc.way2go.R;

import butterknife.internal.Utils;

/**
 * {@link Unbinder} for the {@link BaseActivity} class.
 */
public class BaseActivity_ViewBinding implements Unbinder {

    public BaseActivity_ViewBinding(final BaseActivity baseActivity, final View view) {
        // findViewById returns null when the layout lacks the id. Unlike the findRequiredView
        // lookups in subclass bindings, these four fields can therefore end up null instead of
        // failing.
        baseActivity.cancelButton = Utils.castView(view.findViewById(R.id.cancel), R.id.cancel, "field 'cancelButton'", ImageButton.class);
        baseActivity.doneButton = Utils.castView(view.findViewById(R.id.done), R.id.done, "field 'doneButton'", ImageButton.class);
        baseActivity.textView = Utils.castView(view.findViewById(R.id.navigation_title), R.id.navigation_title, "field 'textView'", TextView.class);
        baseActivity.contentLayout = Utils.castView(view.findViewById(R.id.content_layout), R.id.content_layout, "field 'contentLayout'", ViewGroup.class);
    }

    /**
     * Nothing unbinds a screen: its views go with it.
     */
    @Override
    public void unbind() {
    }
}
