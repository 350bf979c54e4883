package com.cymelia.epc.way2go.activity.form.field;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.view.expandableViews.ExpandableHeightGridView;

import listeners.ItemClickAdapter;

import views.ViewUtils;

public class FormImageGridField_ViewBinding implements Unbinder {

    public FormImageGridField_ViewBinding(FormImageGridField target, View view) {
        // gridView is both injected and given the item-click listener that drives onItemClick.
        View selectedView = ViewUtils.findRequiredView(view, R.id.image_grid_view, "field 'gridView' and method 'onItemClick'");
        target.gridView = (ExpandableHeightGridView) ViewUtils.castView(selectedView, R.id.image_grid_view, "field 'gridView'", ExpandableHeightGridView.class);

		((AdapterView) selectedView).setOnItemClickListener(new ItemClickAdapter(this, 2, target));
    }

    /**
     * Nothing is kept here, so unbind leaves the field and listener in place.
     */
    @Override
    public void unbind() {

    }
}
