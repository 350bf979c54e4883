/*
 * Hosts one form field whose layout is inflated through data binding and driven by a
 * FormFieldModel held in the inherited field member. The constructor creates an empty model,
 * inflates the layout into this view and binds it. mergeFieldState and setFieldWithNotify later
 * swap in another model and call refreshView so the layout shows it.
 */
package com.cymelia.epc.way2go.activity.form.field;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.cymelia.epc.way2go.R;

import app.binding.form.FormFieldBinding;
import app.form.FormFieldLayout;
import app.form.FormFieldModel;

public class EditTextFieldView extends FormFieldLayout {

    public final FormFieldBinding binding;

    public EditTextFieldView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        field = new FormFieldModel();
        // The model must exist before this line, because refreshView reads field straight after
        // inflation.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), getLayoutId(), this, true);
        refreshView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.field_edit_text;
    }

    public final void refreshView() {
        // bind the field model to the layout
        binding.setVariable(7, field);
        // A false flag leaves the input's current transformation method as it is; only a secure
        // model sets the password transformation.
        if (field.secure) {
            binding.inputView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Applies the binding now rather than on the next frame, so callers see the updated views
        // when this returns.
        binding.executePendingBindings();
    }

    /**
     * Copies only the non-empty text attributes of the view's current model into target, appends
     * its validators, and always overwrites numeric and secure. Target then becomes the view's
     * model. Example: a source with label "Name" and an empty hint gives target that label and
     * keeps target's own hint.
     */
    public static void mergeFieldState(EditTextFieldView source, FormFieldModel target) {
        if (!TextUtils.isEmpty(source.field.label))
            target.label = source.field.label;
        if (!TextUtils.isEmpty(source.field.key))
            target.key = source.field.key;
        if (!TextUtils.isEmpty(source.field.placeholder))
            target.placeholder = source.field.placeholder;
        if (!TextUtils.isEmpty(source.field.hint))
            target.hint = source.field.hint;
        target.validators.addAll(source.field.validators);

        target.numeric = source.field.numeric;
        target.secure = source.field.secure;

        source.field = target;
        source.refreshView();
        // Hides any error text left from the previous model.
        source.findViewById(R.id.field_error_tv).setVisibility(GONE);
    }

    public void setFieldWithNotify(FormFieldModel field) {
        this.field = field;
        refreshView();
        // The label view stays hidden after every model swap done through this method.
        binding.labelView.setVisibility(GONE);
    }
}
