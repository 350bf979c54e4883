/*
 * Holds the views of one form field (label, hint, error, masked input and clear icon) and the
 * FormFieldModel bound to them, for subclasses that fill and watch them.
 */
package app.binding.form;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.form.FormFieldModel;
import com.cymelia.epc.way2go.view.maskedEditText.MaskedEditText;

public abstract class FormFieldBinding extends androidx.databinding.ViewDataBinding {

    public final TextView errorView;

    public final TextView hintView;

    public final TextView labelView;

    public final MaskedEditText inputView;

    public final ImageView clearIcon;
	public FormFieldModel model;

    public FormFieldBinding (View root, TextView error, TextView hint, TextView label, MaskedEditText input, ImageView clear) {
        // Reserves one observable slot, which a subclass uses for the model.
        super(null, root, 1);

        errorView = error;
        hintView = hint;
        labelView = label;
        inputView = input;
        clearIcon = clear;
    }
}
