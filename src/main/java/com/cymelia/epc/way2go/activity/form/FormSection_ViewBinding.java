/*
 * Looks up FormSection's three bound views in the given source view and assigns them to the
 * section's fields. ButterKnife runs this constructor each time FormSection calls ButterKnife.bind
 * on itself, in the constructor and again on attachment. Each lookup throws if its id is missing
 * or the view has the wrong type.
 */
package com.cymelia.epc.way2go.activity.form;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cymelia.epc.way2go.R;

import butterknife.internal.Utils;

public class FormSection_ViewBinding implements Unbinder {

    public FormSection_ViewBinding(FormSection target, View source) {
        // mainLayout is the outer view that show and hide toggle.
        target.mainLayout = Utils.castView(
                Utils.findRequiredView(source, R.id.rl_form_section_layout, "field 'mainLayout'"),
                R.id.rl_form_section_layout,
                "field 'mainLayout'",
                RelativeLayout.class
        );

        // sectionLayout receives the field views or selectable rows when the section is attached.
        target.sectionLayout = Utils.castView(
                Utils.findRequiredView(source, R.id.form_section_layout, "field 'sectionLayout'"),
                R.id.form_section_layout,
                "field 'sectionLayout'",
                LinearLayout.class
        );

        target.sectionLabel = Utils.castView(
                Utils.findRequiredView(source, R.id.form_section_label, "field 'sectionLabel'"),
                R.id.form_section_label,
                "field 'sectionLabel'",
                TextView.class
        );
    }

    /**
     * No references are cleared, so the section's fields keep pointing at their views after
     * unbind.
     */
    @Override
    public void unbind() {
        // Nothing to release.
    }
}
