/*
 * Display-only form field showing an image. It binds its ImageView in the constructor and marks
 * itself valid at once, because it takes no input.
 */
package com.cymelia.epc.way2go.activity.form.field;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cymelia.epc.way2go.R;

import app.form.EditFormField;

public class FormImageField extends EditFormField {

    @BindView(R.id.image_field_view) ImageView imageView;

    public FormImageField(Context context) {
        super(context, R.layout.form_image_field);
        ButterKnife.bind(this, this);
        setValid(true);
    }

    /**
     * imageView is bound in the constructor, so this works before the view is attached.
     */
    public void setImage(Drawable image) {
        imageView.setImageDrawable(image);
    }
}
