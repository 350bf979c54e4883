package app.form;

import androidx.databinding.BaseObservable;
import androidx.databinding.InverseBindingListener;

import com.cymelia.epc.way2go.BR;

import java.util.LinkedList;

import validation.Validator;

/**
 * State of one data-bound form field (field_edit_text): its texts, input options, validators and
 * the result of the last check. The binding shows it and hands the typed text back.
 */
public class FormFieldModel extends BaseObservable {
    public String label = "";
    public String key = "";
    public String placeholder = "";
    public String hint = "";
    public String value = "";
    /**
     * Shown when a required field is left empty.
     */
    public String invalidMessage = "";
    public String errorText;
    public boolean errorHidden = true;
    public boolean masked;
    public boolean secure;
    public boolean numeric;
    /**
     * An empty value fails; the binding shows the clear icon of a required field.
     */
    public boolean required;
    public boolean valid;
    public final LinkedList<Validator> validators = new LinkedList<>();
    /**
     * Told after each check, so the screen can enable its done action.
     */
    public InverseBindingListener validationListener;

    /**
     * Checks the typed text against each validator in order, then that a required field is not
     * empty. The first failure's message is shown; a valid text hides the error.
     */
    public void validate(CharSequence text) {
        String input = text == null ? "" : text.toString();
        String error = null;
        for (Validator validator : validators) {
            if (error == null && !validator.isValid(input)) {
                error = validator.errorMessage;
            }
        }
        if (error == null && required && input.isEmpty()) {
            error = invalidMessage;
        }
        valid = error == null;
        errorText = error;
        errorHidden = valid;
        notifyPropertyChanged(BR.errorText);
        notifyPropertyChanged(BR.errorHidden);
        if (validationListener != null) {
            validationListener.onChange();
        }
    }
}
