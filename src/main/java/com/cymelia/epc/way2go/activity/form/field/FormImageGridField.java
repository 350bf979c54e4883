/*
 * Image picker field built on an expandable grid. On attach it binds the views, expands the grid
 * and installs an ImageGridAdapter. A tapped cell is checked and shown with its BackdropCatalog
 * image and a check mark. Every other visible cell switches to its BlurredBackdrop image, and the
 * chosen catalog entry's position becomes the field value before validation.
 */
package com.cymelia.epc.way2go.activity.form.field;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.view.expandableViews.ExpandableHeightGridView;

import app.form.EditFormField;

import app.transactions.ImageGridAdapter;

import app.backdrop.BlurredBackdrop;
import app.backdrop.BackdropCatalog;

public class FormImageGridField extends EditFormField {

    @BindView(R.id.image_grid_view)
    ExpandableHeightGridView gridView;

    public FormImageGridField(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binding happens on attach, so gridView is null until then and onItemClick depends on it.
        ButterKnife.bind(this, this);

        gridView.setExpanded(true);
        ImageGridAdapter adapter = new ImageGridAdapter();
        adapter.inflater = LayoutInflater.from(getContext());
        gridView.setAdapter(adapter);
    }

    @OnItemClick()
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cell check and the images are set before the value, so validation runs against a
        // view that already reflects the choice.
        gridView.setItemChecked(position, true);

        setCheckToSelectedImage(position);
        setBlurToImages(position);

        // set the selected value
        setValue(String.valueOf(BackdropCatalog.values()[position].position));
        validateFields();
    }

    private void setBlurToImages(int position) {
        int childCount = gridView.getAdapter().getCount();
        // Iterates over every adapter item, but getChildAt returns null for items that have no
        // child view, and those are skipped.
        for(int i = 0; i < childCount; i++) {
            View view = gridView.getChildAt(i);
            if (view != null) {
                if (i != position) {
                    ImageView imageView = (ImageView) view.findViewById(R.id.image_view);
                    ImageView checkView = (ImageView) view.findViewById(R.id.image_selected);
                    // BlurredBackdrop is indexed with the same grid index, so its order must line
                    // up with BackdropCatalog.
                    imageView.setImageResource(BlurredBackdrop.values()[i].drawableRes);
                    checkView.setVisibility(View.GONE);
                }
            }
        }
        ((ImageGridAdapter) gridView.getAdapter()).notifyDataSetChanged();
        gridView.invalidateViews();
    }

    /**
     * Uses the grid position directly as the child index to find the tapped cell.
     */
    private void setCheckToSelectedImage(int position) {
        View view = (gridView.getChildAt(position));
        ImageView imageView = (ImageView) view.findViewById(R.id.image_view);
        ImageView checkView = (ImageView) view.findViewById(R.id.image_selected);
        checkView.setVisibility(View.VISIBLE);
        imageView.setImageResource(BackdropCatalog.values()[position].drawableRes);
    }
}
