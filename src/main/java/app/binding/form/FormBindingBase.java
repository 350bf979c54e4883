package app.binding.form;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.form.FormFieldModel;

/**
 * Base of the card number and CVV binding (content_card_cvv): the two models it binds.
 */
public abstract class FormBindingBase extends ViewDataBinding {
    public FormFieldModel cardNumberModel;
    public FormFieldModel cvvModel;

    protected FormBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
