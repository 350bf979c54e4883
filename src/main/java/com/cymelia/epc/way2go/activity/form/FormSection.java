/*
 * A LinearLayout holding a labelled group of EditFormField views, optionally shown as a
 * single-choice list. Fields are collected with addField and only laid out in onAttachedToWindow.
 * In selectable mode each field is wrapped in a clickable row, and a click selects that row and
 * deselects the others. selectItem finds rows by index in sectionLayout, turns validation on for
 * the chosen row's field and skips it for the rest. Form registers itself on the field list and
 * reads it when checking validity.
 */
package com.cymelia.epc.way2go.activity.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cymelia.epc.way2go.R;

import app.form.EditFormField;

import java.util.LinkedList;
import java.util.List;

public class FormSection extends LinearLayout implements View.OnClickListener {
    public final LinkedList<EditFormField> fields;
    @SuppressWarnings("unused")
    @BindView(R.id.form_section_layout)
    LinearLayout sectionLayout;
    @SuppressWarnings("unused")
    @BindView(R.id.rl_form_section_layout)
    RelativeLayout mainLayout;
    @SuppressWarnings("unused")
    @BindView(R.id.form_section_label)
    TextView sectionLabel;
    /**
     * An empty label leaves the section label at its layout visibility; a labelColor of 0 keeps
     * the layout's text color.
     */
    public String label = "";
    public int labelColor = 0;
    /**
     * Only takes effect if set before attachment, since rows are built in onAttachedToWindow.
     */
    public boolean selectable = false;

    public FormSection(Context context) {
        super(context);

        // Inflate whole view
        inflate(getContext(), R.layout.form_section_layout, this);

        fields = new LinkedList<>();

        // Initialize view binding
        ButterKnife.bind(this, this);
    }

    public final void addField(EditFormField field) {
        fields.add(field);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelectable(boolean status) {
        this.selectable = status;
    }

    public final void show() {
        mainLayout.setVisibility(VISIBLE);
    }

    public final void hide() {
        mainLayout.setVisibility(GONE);
    }

    /**
     * index counts children of sectionLayout. getChildAt returns null past the end, which makes
     * this a no-op. The cast needs each child to be a LinearLayout, which holds for the inflated
     * rows of selectable mode.
     */
    public final void selectItem(int index, boolean activate) {
        LinearLayout childLayout = (LinearLayout) sectionLayout.getChildAt(index);
        if (childLayout != null) {
            for (int j = 0; j < childLayout.getChildCount(); j++) {
                View v = childLayout.getChildAt(j);
                if (v instanceof RadioButton) {
                    ((RadioButton) v).setChecked(activate);
                } else if (v instanceof EditFormField) {
                    // A deselected row's field skips validation, so an unchosen option does not
                    // hold back the form; validateFields then re-evaluates with the new setting.
                    if (activate) {
                        ((EditFormField) v).setSkipValidation(false);
                    } else {
                        ((EditFormField) v).setSkipValidation(true);
                    }
                    ((EditFormField) v).validateFields();
                    ((EditFormField) v).setSelected(activate);
                }
                childLayout.setSelected(activate);
            }
        }
    }

    /**
     * Uses field index i as the row index, which relies on onAttachedToWindow adding one row per
     * field in field order.
     */
    public final void restoreSelection() {
        for (int i = 0; i < fields.size(); i++) {
            if (fields.get(i).isSelected()) {
                selectItem(i, true);
            }
        }
    }

    /**
     * Falls back to the first field when none is selected, and returns the last selected one if
     * several are. An empty field list makes get(0) throw.
     */
    public EditFormField getSelectedField() {
        EditFormField field = fields.get(0);
        for (EditFormField f : fields) {
            if (f.isSelected()) {
                field = f;
            }
        }

        return field;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Initialize view binding
        ButterKnife.bind(this, this);

        if (!label.isEmpty()) {
            sectionLabel.setText(label);
            sectionLabel.setVisibility(VISIBLE);
            if (labelColor != 0) {
                sectionLabel.setTextColor(labelColor);
            }
        }

        if (selectable) {
            sectionLayout.setClickable(true);
        }

        if (selectable) {
            for (EditFormField f : fields) {
                // Inflated with a null parent, so the row layout's root layout attributes are not
                // applied when it is added to sectionLayout.
                View v = LayoutInflater.from(getContext()).inflate(R.layout.listview_selectable_item, null);
                LinearLayout l = (LinearLayout) v;
                l.addView(f);
                l.setClickable(true);
                l.setOnClickListener(this);
                sectionLayout.addView(v);
            }
        } else {
            for (EditFormField f : fields) {
                sectionLayout.addView(f);
            }
        }

        restoreSelection();
    }

    @Override
    public final void onClick(View v) {
        // v is the clicked row. With three rows and a click on row 1, row 1 is selected and rows 0
        // and 2 are deselected.
        int index = sectionLayout.indexOfChild(v);
        for (int i = 0; i < sectionLayout.getChildCount(); i++) {
            if (i == index) {
                selectItem(index, true);
            } else {
                selectItem(i, false);
            }
        }
    }

    /**
     * Returns the live list rather than a copy, so callers see fields added later.
     */
    public List<EditFormField> getFieldList() {
        return fields;
    }
}
