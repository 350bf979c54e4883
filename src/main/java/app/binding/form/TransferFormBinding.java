/*
 * Declares the views of a transfer form field (input, label, error and counter) and the values a
 * subclass binds to them. These values are input type, hint, value, label, error message and a
 * TransferFormInput, each with an abstract setter. The super call reserves one observable slot.
 */
package app.binding.form;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cymelia.epc.way2go.model.TransferFormInput;

public abstract class TransferFormBinding extends androidx.databinding.ViewDataBinding {

	public Integer inputType;

	public String hintText;

	public String valueText;

	public String labelText;

	public String errorMessage;

	public TransferFormInput formInput;
	
	public final EditText editText;
	
	public final TextView labelView;
	
	public final TextView errorView;
	
	public final TextView counterView;
	
	public TransferFormBinding(View root, EditText edit, TextView label, TextView error, TextView counter) {
		super(null, root, 1);
		
		editText = edit;
		labelView = label;
		errorView = error;
		counterView = counter;
	}

	public abstract void setHintText(String text);

	public abstract void setValueText(String text);

	public abstract void setFormInput(TransferFormInput value);

	public abstract void setLabelText(String text);

	public abstract void setErrorMessage(String text);

	public abstract void setInputType(Integer type);

}
