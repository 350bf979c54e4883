/*
 * Binds a card-number field and a CVV field, each an EditTextFieldView, to two FormFieldModel
 * variables. A setup pass, triggered by invalidateAll, fills each view's own field model with
 * label, hint, placeholder, error text, numeric and masked flags and a RegexValidator, all read
 * from resources. Setting a model through setVariable, or a whole-model change reported through
 * onFieldChange, raises a dirty bit. executeBindings then merges that model into its view with
 * EditTextFieldView.mergeFieldState. Bit 4 means setup, bit 1 the card-number model and bit 2 the
 * CVV model, all kept in dirtyFlags under the object's lock.
 */
package app.binding.form;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.form.field.EditTextFieldView;
import app.form.FormFieldModel;
import validation.RegexValidator;

public final class CardCvvBinding extends FormBindingBase {

    /**
     * Maps view ids to slots in the array that mapBindings returns. Slots 0 to 2 are the tagged
     * views (root, card number, CVV), and the ids here fill slots 3 to 7.
     */
    public static final android.util.SparseIntArray idToChildIndex;
    static {
        android.util.SparseIntArray idToChildIndex_ = new android.util.SparseIntArray();
        idToChildIndex_.put(R.id.sign_up_card_cvv_layout, 3);
        idToChildIndex_.put(R.id.instructions_label_tv, 4);
        idToChildIndex_.put(R.id.image_field_view, 5);
        idToChildIndex_.put(R.id.privacy_policy_tv, 6);
        idToChildIndex_.put(R.id.continue_btn, 7);
        idToChildIndex = idToChildIndex_;
    }
    
    public final EditTextFieldView cardNumberField;
    
    public final EditTextFieldView cvvField;
    /**
     * Pending work bits. The constructor's invalidateAll replaces the starting -1 with 4, so the
     * first pass runs the setup block and both merges.
     */
    public long dirtyFlags = -1L;

    public CardCvvBinding(View root) {
        // The 8 is the slot count: three tagged views plus the five ids in idToChildIndex.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 8, null, idToChildIndex));
    }

    private CardCvvBinding(View root, Object[] bindings) {
        // The 2 reserves two observable slots: slot 0 watches the card-number model and slot 1 the
        // CVV model, as registered in setVariable and setFieldModel.
        super(null, root, 2);

        Button continueButton = (Button)bindings[7];
        ImageView imageFieldView = (ImageView)bindings[5];
        TextView instructionsLabel = (TextView)bindings[4];
        TextView privacyPolicyLabel = (TextView)bindings[6];
        LinearLayout cvvLayout = (LinearLayout)bindings[3];

        ScrollView _root = (ScrollView)bindings[0];
        // Once the tagged views are mapped, their layout binding tags are cleared.
        _root.setTag(null);
        cardNumberField = (EditTextFieldView)bindings[1];
        cardNumberField.setTag(null);
        cvvField = (EditTextFieldView)bindings[2];
        cvvField.setTag(null);
        // Storing the binding under R.id.dataBinding lets code that holds only the root view
        // retrieve this instance.
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        long flags;
        // Flags are read and cleared together under the lock, so a change marked during this pass
        // stays pending for the next one.
        synchronized(this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        FormFieldModel numberModel = cardNumberModel;
        
        FormFieldModel cvvFieldModel = cvvModel;
        // Each merge runs when its own model changed or on setup. With flags 1, 1&5 is 1 and 1&6
        // is 0, so only the card number is merged.
        long dirtyFlagsCardNumber = flags & 5L;
        long dirtyFlagsCvv = flags & 6L;
        // Only invalidateAll sets bit 4, so this block runs on the first pass and after each full
        // invalidation, never on a plain model swap.
        if((flags & 4) != 0L) {
            // Fixed texts, input options and validators of both fields
            String cardNumberInvalid = cardNumberField.getResources().getString(R.string.cardCvv_cardNumber_invalid);
            // Setup writes into the view's own field model, not into the bound variable, and each
            // step is skipped while the view has no field model.
            FormFieldModel fieldModel = cardNumberField.field;
            if (fieldModel != null) {
                fieldModel.invalidMessage = cardNumberInvalid;
            }
            String cardNumberHint = cardNumberField.getResources().getString(R.string.cardCvv_cardNumber_hint);
            fieldModel = cardNumberField.field;
            if (fieldModel != null) {
                fieldModel.hint = cardNumberHint;
            }
            String cardNumberLabel = cardNumberField.getResources().getString(R.string.cardCvv_cardNumber_label);
            fieldModel = cardNumberField.field;
            if (fieldModel != null) {
                fieldModel.label = cardNumberLabel;
            }
            fieldModel = cardNumberField.field;
            if (fieldModel != null) {
                fieldModel.numeric = true;
            }
            String cardPlaceholder = cardNumberField.getResources().getString(R.string.placeholder_card);
            fieldModel = cardNumberField.field;
            if (fieldModel != null) {
                fieldModel.placeholder = cardPlaceholder;
                // notifyChange is called once per field, after the placeholder; the masked flag
                // and the validator are set after it.
                fieldModel.notifyChange();
            }
            fieldModel = cardNumberField.field;
            if (fieldModel != null) {
                fieldModel.masked = true;
            }
            // The pattern and its message both come from resources, and the message is the same
            // string used as the invalid message above.
            String cardNumberRegex = cardNumberField.getResources().getString(R.string.regex_d16);
            String cardNumberRegexMessage = cardNumberField.getResources().getString(R.string.cardCvv_cardNumber_invalid);
            fieldModel = cardNumberField.field;
            if (fieldModel != null) {
                RegexValidator validator = new RegexValidator(cardNumberRegex, cardNumberRegexMessage);
                fieldModel.validators.add(validator);
            }

            String cvvInvalid = cvvField.getResources().getString(R.string.cardCvv_cvv_invalid);
            fieldModel = cvvField.field;
            if (fieldModel != null) {
                fieldModel.invalidMessage = cvvInvalid;
            }
            String cvvHint = cvvField.getResources().getString(R.string.cardCvv_cvv_hint);
            fieldModel = cvvField.field;
            if (fieldModel != null) {
                fieldModel.hint = cvvHint;
            }
            String cvvLabel = cvvField.getResources().getString(R.string.cardCvv_cvv_label);
            fieldModel = cvvField.field;
            if (fieldModel != null) {
                fieldModel.label = cvvLabel;
            }
            fieldModel = cvvField.field;
            if (fieldModel != null) {
                fieldModel.numeric = true;
            }
            String cvvPlaceholder = cvvField.getResources().getString(R.string.placeholder_cvv);
            fieldModel = cvvField.field;
            if (fieldModel != null) {
                fieldModel.placeholder = cvvPlaceholder;
                fieldModel.notifyChange();
            }
            fieldModel = cvvField.field;
            if (fieldModel != null) {
                fieldModel.masked = true;
            }
            String cvvRegex = cvvField.getResources().getString(R.string.regex_d3);
            String cvvRegexMessage = cvvField.getResources().getString(R.string.cardCvv_cvv_invalid);
            fieldModel = cvvField.field;
            if (fieldModel != null) {
                RegexValidator validator = new RegexValidator(cvvRegex, cvvRegexMessage);
                fieldModel.validators.add(validator);
            }
        }
        if (dirtyFlagsCardNumber != 0) {
            // Merging comes after setup, so on the first pass the view's field already holds its
            // fixed texts and validator when the bound model is applied.
            EditTextFieldView.mergeFieldState(cardNumberField, numberModel);
        }
        if (dirtyFlagsCvv != 0) {
            EditTextFieldView.mergeFieldState(cvvField, cvvFieldModel);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            {
                // Any set bit counts as pending, whether it is the setup bit or a model bit.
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
                // Assigning rather than OR-ing replaces all pending bits with the setup bit. That
                // bit still triggers both merges through the 5 and 6 masks.
                dirtyFlags = 4L;
            }
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int variableId_, Object object, int fieldId) {
        // Slot 0 is the card-number model and slot 1 the CVV model. Only fieldId 0, a whole-object
        // change, marks work; any other field id or slot returns false.
        switch(variableId_) {
            case 0 :
            {
                FormFieldModel model = (FormFieldModel) object;
                return onModelChanged(fieldId);
            }
            case 1 :
            {
                FormFieldModel model = (FormFieldModel) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x2L;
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
    /**
     * Marks the card-number model dirty only when its whole object changed; property-level ids
     * return false.
     */
    public final boolean onModelChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId_, Object variable) {
        boolean variableSet = true;
            if (4 == variableId_) {
                {
                    FormFieldModel model = (FormFieldModel) variable;
                    // Registering slot 0 routes later change events from this model to
                    // onFieldChange.
                    updateRegistration(0, model);
                    this.cardNumberModel = model;
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    notifyPropertyChanged(4);
                    requestRebind();
                }
            }
            else if (5 == variableId_) {
                {
                    setFieldModel((FormFieldModel) variable);
                }
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }
    /**
     * Registers the model in slot 1, stores it as cvvModel, and schedules a pass that merges it
     * into the CVV view.
     */
    public final void setFieldModel(FormFieldModel Model) {
        updateRegistration(1, Model);
        this.cvvModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }
}
