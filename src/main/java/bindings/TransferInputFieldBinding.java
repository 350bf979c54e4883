/*
 * Binds one transfer input to its views. Values come from the bound TransferFormInput, or from the
 * binding's own valueText and inputType when no input is set. Each setter stores its value and
 * calls changed, which marks the binding dirty and requests a rebind; executeBindings then clears
 * the flag and pushes the current values into the views. Typed text goes back through the text
 * watcher to formInput.setText. Property changes of the input reach onFieldChange through the
 * registration made in setFormInput.
 */
package bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.form.TransferFormBinding;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.model.TransferFormInput;

/**
 * One transfer input (transfer_input_field): shows its TransferFormInput (text, input type, length
 * limit, error) and hands typed text, focus changes and editor actions back to it.
 */
public final class TransferInputFieldBinding extends TransferFormBinding {
    /**
     * True from a change until the next executeBindings starts; it is read and written only under
     * the binding's lock.
     */
    public boolean dirty;

    public TransferInputFieldBinding(View root) {
        // mapBindings collects the five views of the layout into the slots that the private
        // constructor picks by index.
        this(root, mapBindings(null, root, 5, null, null));
    }

    private TransferInputFieldBinding(View root, Object[] views) {
        // slots: 0 root, 1 label, 2 input, 3 error, 4 counter
        super(root, (EditText) views[2], (TextView) views[1], (TextView) views[3], (TextView) views[4]);
        // The views' tags are cleared, and the root then carries this binding under
        // R.id.dataBinding.
        root.setTag(null);
        editText.setTag(null);
        labelView.setTag(null);
        errorView.setTag(null);
        counterView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        TextViewBindingAdapter.setTextWatcher(editText, null, null, null, () -> {
            // Only a changed text is passed on (and checked): setting the input type writes the
            // same text again.
            String typed = editText.getText().toString();
            // A null text on the input counts as an empty string. For example, an empty field over
            // a null text compares "" with "" and writes nothing.
            if (formInput != null && !typed.equals(formInput.getText() == null ? "" : formInput.getText())) {
                formInput.setText(typed);
            }
        });
        // This marks the binding dirty and requests its first bind, so the views are filled even
        // before any setter runs.
        invalidateAll();
    }

    /**
     * The input included under id in a screen's layout, with its label and error texts.
     */
    public static TransferInputFieldBinding bind(View layout, int id, int labelId, int errorId) {
        // The included layout found by id becomes this binding's root. Setting the label and error
        // texts each request a rebind.
        TransferInputFieldBinding binding = new TransferInputFieldBinding(layout.findViewById(id));
        binding.setLabelText(layout.getResources().getString(labelId));
        binding.setErrorMessage(layout.getResources().getString(errorId));
        return binding;
    }

    @Override
    protected void executeBindings() {
        // dirty is cleared before the values are read, so a change that arrives during the bind
        // marks it dirty again and is not lost.
        synchronized (this) {
            dirty = false;
        }
        TransferFormInput input = formInput;
        // With no input set, valueText and inputType fill in.
        String text = input == null ? valueText : input.getText();
        Integer type = input == null ? inputType : input.getInputType();
        TextViewBindingAdapter.setText(labelView, labelText);
        editText.setHint(hintText);
        TextViewBindingAdapter.setText(editText, text);
        // a new input type resets the cursor, so it is set only when it changes
        if (type != null && editText.getInputType() != type) {
            editText.setInputType(type);
            editText.setSelection(editText.length());
        }
        // Max length, the listeners, the error and the counter are bound only when an input is
        // set; without one, these views keep what they showed last.
        if (input != null) {
            // The limit is passed as 0 when the max length is disabled.
            TransferFormInput.enableMaxLength(editText, input.isMaxLengthEnable(), input.isMaxLengthEnable() ? input.getMaxLength() : 0);
            TransferFormInput.onEditAction(editText, input.getEditorActionListener());
            TransferFormInput.onFocusChange(editText, input.getFocusChangeListener());
            // A temporary error text takes the place of errorMessage while it is set.
            TextViewBindingAdapter.setText(errorView, input.isHasTemporaryError() ? input.getTemporaryErrorText() : errorMessage);
            // The error view shows only while the input reports itself invalid.
            errorView.setVisibility(input.getIsValid() ? View.GONE : View.VISIBLE);
            // For example, text "12345" with a max length of 10 shows "5/10"; with the limit off,
            // the counter text is set to null.
            TextViewBindingAdapter.setText(counterView, input.isMaxLengthEnable() ? text.length() + "/" + input.getMaxLength() : null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public void invalidateAll() {
        changed();
    }

    /**
     * Any change of the bound input's properties rebinds it.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any property change of the observed input marks the binding dirty, and returning true
        // asks the framework to rebind.
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing is set through variable ids; values arrive only through the typed setters, so
        // every id reports false.
        return false;
    }

    private void changed() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public void setHintText(String text) {
        hintText = text;
        changed();
    }

    @Override
    public void setValueText(String text) {
        valueText = text;
        changed();
    }

    @Override
    public void setFormInput(TransferFormInput value) {
        // Observes the new input under local field id 0 in place of the previous one, so the new
        // input's changes reach onFieldChange.
        updateRegistration(0, value);
        formInput = value;
        changed();
    }

    @Override
    public void setLabelText(String text) {
        labelText = text;
        changed();
    }

    @Override
    public void setErrorMessage(String text) {
        errorMessage = text;
        changed();
    }

    @Override
    public void setInputType(Integer type) {
        inputType = type;
        changed();
    }
}
