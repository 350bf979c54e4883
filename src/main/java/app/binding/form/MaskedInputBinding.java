/*
 * Binds one FormFieldModel to a form field's views: label, hint, placeholder, value, input type,
 * masking, error text and visibility, and clear-icon visibility and click handling. onFieldChange
 * maps each watched model property id to one dirty bit. executeBindings then updates only the
 * views whose masks include a set bit. Bit 1 (the model reference or the whole model changed) and
 * bit 32 (full invalidation) are in every mask, so either refreshes all views. Typed text goes
 * back through the text watcher and is validated in onTextChanged.
 */
package app.binding.form;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.form.FormFieldModel;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.add_mobile_number.ConfigurableProvider;
import com.cymelia.epc.way2go.view.maskedEditText.MaskedEditText;
import listener.FieldClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.TextChangeListener;
import callback.ViewBindingCallback;

public final class MaskedInputBinding extends FormFieldBinding implements ViewBindingCallback {
    /**
     * Bits: 1 model, 2 field 16, 4 field 17, 8 field 20, 16 field 6, and 32 setup.
     */
    public long dirtyFlags;

    public final TextChangeListener textChangeListener;
    /**
     * Created on the first bind that has a model, then reused, with its model field updated on
     * each such bind.
     */
    public FieldClickListener clickListener;

    public final ConfigurableProvider textWatcher;

    public MaskedInputBinding(View root) {
        // Six tagged slots and no id map: root at 0, label 1, input 2, clear icon 3, error 4, hint
        // 5.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 6, null, null));
    }

    private MaskedInputBinding(View root, Object[] arr) {
        super(root, (TextView) arr[4], (TextView) arr[5], (TextView) arr[1], (MaskedEditText) arr[2], (ImageView) arr[3]);

        // The 7 matches the model's variable id in setVariable.
        this.textWatcher = new ConfigurableProvider(7, this);
        this.dirtyFlags = -1L;
		
        errorView.setTag(null);
        hintView.setTag(null);
        labelView.setTag(null);
        inputView.setTag(null);
        ((LinearLayout) arr[0]).setTag(null);
        clearIcon.setTag(null);

        root.setTag(R.id.dataBinding, this);

        // Both listeners are set before invalidateAll, whose pass attaches them to the input.
        this.textChangeListener = new TextChangeListener(this);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        long flags;

        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String label = null;
        String hint = null;
        String error = null;
        String placeholder = null;
        String value = null;
        FormFieldModel model = this.model;
        FieldClickListener clickListener = null;
        int visibleError = 0;
        int visibleClear = 0;
        int inputType = 0;
        boolean masked = false;
		
        // Mask 63 covers every bit from 1 to 32. When no bit is set, this compute step is skipped
        // and every view step below finds its mask empty.
        long dirtyFlagsAnd822s = flags & 63;
        if (dirtyFlagsAnd822s != 0) {
            // The mask 37 is bits 1, 4 and 32, so required is re-read on a model swap, a field 17
            // change or setup.
            long dirtyFlagsAnd822s_0 = flags & 37;
            if (dirtyFlagsAnd822s_0 != 0) {
                // With no model, required counts as false and the clear icon is hidden.
                boolean visible = false;
                if (model != null) {
                    visible = model.required;
                }
                if ((flags & 37) != 0) {
                    if (visible) {
                        flags |= 128L;
                    }
                    else {
                        flags |= 64L;
                    }
                }
                if (visible) {
                    // 0 and 8 are View.VISIBLE and View.GONE, so a required field shows its clear
                    // icon.
                    visibleClear = 0;
                }
                else {
                    visibleClear = 8;
                }
            }

            // Texts, input type and click listener refresh only on a model change or setup (bits 1
            // and 32). With no model, the strings and the listener stay null and inputType stays
            // 0.
            long ld = flags & 33;
            if (ld != 0) {
                if (model != null) {
                    clickListener = this.clickListener;
                    if (clickListener == null) {
                        clickListener = new FieldClickListener();
                        this.clickListener = clickListener;
                    }
                    clickListener.model = model;
                    
                    value = model.value;
                    hint = model.hint;
                    int tempVar1 = (model.numeric ? 524434 : 1);
                    inputType = tempVar1;
                    label = model.label;
                    placeholder = model.placeholder;
                }
            }
            // Mask 35 adds bit 2, the field 16 change, so only masking follows that property.
            long dirtyFlagsAld111d = flags & 35;
            if (dirtyFlagsAld111d != 0) {
                if (model != null) {
                    masked = model.masked;
                }
            }
            // Mask 49 adds bit 16, the field 6 change, which only the error text follows.
            long dirtyFlagsAld270l = flags & 49;
            if (dirtyFlagsAld270l != 0) {
                if (model != null) {
                    error = model.errorText;
                }
            }
            // Mask 41 adds bit 8, the field 20 change. A hidden error gets 8 (gone); otherwise it
            // gets 0 (visible).
            long dirtyFlagsAnd872a = flags & 41;
            if (dirtyFlagsAnd872a != 0) {
                boolean errorHidden = false;
                if (model != null) {
                    errorHidden = model.errorHidden;
                }
                if ((flags & 41) != 0) {
                    if (errorHidden) {
                        flags |= 512L;
                    }
                    else {
                        flags |= 256L;
                    }
                }
                if (errorHidden) {
                    visibleError = 8;
                }
                else {
                    visibleError = 0;
                }
            }
        }
		
        // Each view step reuses the mask of its compute step, so a view is touched only when a
        // value it shows may have changed.
        long ld_0 = flags & 41;
        if (ld_0 != 0) {
            errorView.setVisibility(visibleError);
        }
        long ld_1 = flags & 49;
        if (ld_1 != 0) {
            TextViewBindingAdapter.setText(errorView, error);
        }
        long ld_2 = flags & 33;
        if (ld_2 != 0) {
            TextViewBindingAdapter.setText(hintView, hint);
            TextViewBindingAdapter.setText(labelView, label);
            inputView.setHint(placeholder);
            TextViewBindingAdapter.setText(inputView, value);
            // With no model the listener is null, which removes any earlier click handler from the
            // clear icon.
            clearIcon.setOnClickListener(clickListener);
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 3) {
                inputView.setInputType(inputType);
            }
        }
        long ld_3 = flags & 35;
        if (ld_3 != 0) {
            MaskedEditText input = inputView;
            // Masked input is shown as dots; unmasked input uses HideReturnsTransformationMethod,
            // which shows the characters.
            if (masked) {
                input.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            else {
                input.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            // The cursor moves to the end of the text: with four characters, the selection becomes
            // 4.
            input.setSelection(input.getText().length());
        }
        long ld_4 = flags & 32;
        // Only bit 32 attaches the watcher, so it is set once per full invalidation and not on a
        // model change. textWatcher fills the attribute-changed slot.
        if (ld_4 != 0) {
            TextViewBindingAdapter.setTextWatcher(inputView, null, textChangeListener, null, textWatcher);
        }
        long ld_5 = flags & 37;
        if (ld_5 != 0) {
            clearIcon.setVisibility(visibleClear);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            {
                if(dirtyFlags == 0L) {
                    return false;
                }
                else {
                    return true;
                }
            }
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            {
                // Assigning 32 replaces pending bits. Every mask includes 32, so the next pass
                // refreshes all views.
                this.dirtyFlags = 32L;
            }
        }
        requestRebind();
		
    }
    @Override
    public final boolean onFieldChange(int variableId_, Object object, int fieldId) {
        // Only slot 0, the model, is observed. Field id 0 is a whole-object change, and 16, 17, 20
        // and 6 each get their own bit; any other id returns false.
        switch(variableId_) {
            case 0 :
            {
                FormFieldModel model = (FormFieldModel) object;
                if (fieldId == 0) {
                    {
                        synchronized(this) {
                            this.dirtyFlags |= 1L;
                        }
                    }
                    return true;
                }
                else if (fieldId == 16) {
                    {
                        synchronized(this) {
                            this.dirtyFlags |= 2L;
                        }
                    }
                    return true;
                }
                else if (fieldId == 17) {
                    {
                        synchronized(this) {
                            this.dirtyFlags |= 4L;
                        }
                    }
                    return true;
                }
                else if (fieldId == 20) {
                    {
                        synchronized(this) {
                            this.dirtyFlags |= 8L;
                        }
                    }
                    return true;
                }
                else if (fieldId == 6) {
                    {
                        synchronized(this) {
                            this.dirtyFlags |= 16L;
                        }
                    }
                    return true;
                }
                else {
                    return false;
                }
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId_, Object variable) {
        boolean variableSet = true;
            if (7 == variableId_) {
                {
                    FormFieldModel model = (FormFieldModel) variable;
                    // Registering slot 0 routes the new model's change events to onFieldChange,
                    // and bit 1 then refreshes all model-driven views.
                    updateRegistration(0, model);
                    this.model = model;
                    synchronized(this) {
                        this.dirtyFlags |= 0x1L;
                    }
                    notifyPropertyChanged(7);
                    requestRebind();
                }
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * The typed text is checked by the bound model (its value follows through textWatcher).
     */
    @Override
    public final void onTextChanged(CharSequence text) {
        // Text typed while no model is bound is not validated.
        if (model != null) {
            model.validate(text);
        }
    }
}
