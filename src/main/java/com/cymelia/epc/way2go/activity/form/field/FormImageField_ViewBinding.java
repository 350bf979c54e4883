/*
 * Assigns the image_field_view view to the target's imageView; Utils fails if that view is missing
 * or is not an ImageView.
 */
package com.cymelia.epc.way2go.activity.form.field;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.cymelia.epc.way2go.R;

import butterknife.internal.Utils;

public class FormImageField_ViewBinding implements Unbinder {

    public FormImageField_ViewBinding(FormImageField target, View view) {
        target.imageView = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.image_field_view, "field 'imageView'"), R.id.image_field_view, "field 'imageView'", ImageView.class);
    }

    /**
     * Releases nothing; imageView stays assigned.
     */
    public void unbind() {
    }
}
