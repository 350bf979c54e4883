/*
 * Binds the image grid field: edit_field is not involved here. image_grid_view is cast into
 * target.gridView, and item clicks are sent through an ItemClickAdapter built with this binder,
 * index 2 and the target.
 */
package com.cymelia.epc.way2go.activity.form.field;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.view.expandableViews.ExpandableHeightGridView;

import listeners.ItemClickAdapter;

import butterknife.internal.Utils;

public class FormImageGridField_ViewBinding implements Unbinder {

    public FormImageGridField_ViewBinding(FormImageGridField target, View view) {
        View selectedView = Utils.findRequiredView(view, R.id.image_grid_view, "field 'gridView' and method 'onItemClick'");
        // castView fails if the found view is not an ExpandableHeightGridView.
        target.gridView = (ExpandableHeightGridView) Utils.castView(selectedView, R.id.image_grid_view, "field 'gridView'", ExpandableHeightGridView.class);

		((AdapterView) selectedView).setOnItemClickListener(new ItemClickAdapter(this, 2, target));
    }

    /**
     * Releases nothing; gridView and the click listener stay set.
     */
    @Override
    public void unbind() {

    }
}
