/*
 * Base binding of a transfer screen. It holds five TransferInputFieldBinding children, one for
 * each included input, and binds each child with its label and error strings. Subclasses pass the
 * view id and texts of the last input. The parent keeps no state of its own: its setters hand each
 * TransferFormInput to the matching child, and executeBindings, hasPendingBindings and
 * invalidateAll forward to all five children.
 */
package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.model.TransferFormInput;

/**
 * Base of a bank transfer screen's binding: the account and routing inputs (each with its
 * confirmation) and the screen's last input, each an included transfer_input_field.
 */
public abstract class TransferInputsBinding extends ViewDataBinding {
    public final TransferInputFieldBinding accountNumberField;
    public final TransferInputFieldBinding confirmAccountNumberField;
    public final TransferInputFieldBinding routingNumberField;
    public final TransferInputFieldBinding confirmRoutingNumberField;
    public final TransferInputFieldBinding lastField;

    protected TransferInputsBinding(View root, int lastId, int lastLabelId, int lastErrorId) {
        // No binding component and no observed local fields; this matches onFieldChange, which
        // never asks for a rebind.
        super(null, root, 0);
        accountNumberField = TransferInputFieldBinding.bind(root, R.id.account_number_input,
                R.string.forms_transfer_accountNumber, R.string.forms_transfer_accountNumber_invalid);
        confirmAccountNumberField = TransferInputFieldBinding.bind(root, R.id.confirm_account_number_input,
                R.string.forms_transfer_confirmAccountNumber, R.string.forms_transfer_confirmAccountNumber_invalid);
        routingNumberField = TransferInputFieldBinding.bind(root, R.id.routing_number_input,
                R.string.forms_transfer_routingNumber, R.string.forms_transfer_routingNumber_invalid);
        confirmRoutingNumberField = TransferInputFieldBinding.bind(root, R.id.confirm_routing_number_input,
                R.string.forms_transfer_confirmRoutingNumber, R.string.forms_transfer_confirmRoutingNumber_invalid);
        // The last input is bound from the ids the subclass passed, like the other four inputs.
        lastField = TransferInputFieldBinding.bind(root, lastId, lastLabelId, lastErrorId);
        root.setTag(null);
        // The screen root is tagged with this parent binding, while each child tags its own
        // included root.
        root.setTag(R.id.dataBinding, this);
    }

    public void setAccountNumberInput(TransferFormInput input) {
        accountNumberField.setFormInput(input);
    }

    public void setConfirmAccountNumberInput(TransferFormInput input) {
        confirmAccountNumberField.setFormInput(input);
    }

    public void setRoutingNumberInput(TransferFormInput input) {
        routingNumberField.setFormInput(input);
    }

    public void setConfirmRoutingNumberInput(TransferFormInput input) {
        confirmRoutingNumberField.setFormInput(input);
    }

    /**
     * The included inputs bind themselves; this runs their pending work now.
     */
    @Override
    protected void executeBindings() {
        // Each child binds only if it has pending changes, so fields with no changes are left as
        // they are.
        accountNumberField.executePendingBindings();
        confirmAccountNumberField.executePendingBindings();
        routingNumberField.executePendingBindings();
        confirmRoutingNumberField.executePendingBindings();
        lastField.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if any child still has pending work; the check stops at the first child that does.
        return accountNumberField.hasPendingBindings() || confirmAccountNumberField.hasPendingBindings()
                || routingNumberField.hasPendingBindings() || confirmRoutingNumberField.hasPendingBindings()
                || lastField.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        // Each child marks itself dirty and requests its own rebind.
        accountNumberField.invalidateAll();
        confirmAccountNumberField.invalidateAll();
        routingNumberField.invalidateAll();
        confirmRoutingNumberField.invalidateAll();
        lastField.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent observes nothing itself; input changes are handled by the children that
        // registered them.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This binding has no variables, so every id reports false.
        return false;
    }
}
