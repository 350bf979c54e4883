package com.cymelia.epc.way2go.model;

import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.BaseObservable;

/**
 * Binding model for one transfer input field. It reports to the listener when the field loses
 * focus or an editor action fires.
 */
public class TransferFormInput extends BaseObservable implements View.OnFocusChangeListener, TextView.OnEditorActionListener {

    public interface TransferFormInputListener {
        /**
         * @param text TransferFormInput object current text
         * @param valid true if the input text is valid
         */
        void onEditFinished(String text, Boolean valid);
    }

    /**
     * validate() takes no argument, so an implementation reads whatever state it needs itself.
     */
    public interface Validator {
        boolean validate();
    }

    private boolean hasTemporaryError;
    private Integer inputType;
    private final TransferFormInputListener listener;
    private Integer maxLength;
    private boolean isMaxLengthEnable;
    private String temporaryErrorText;
    private String text;
    private boolean isValid;
    private Validator validator;

    public TransferFormInput(String initialValue, Validator validator, TransferFormInputListener listener) {
        this.text = initialValue;
        this.validator = validator;
        // Starts valid without running the validator, so an invalid initial value shows no error
        // until setText or validate runs.
        this.isValid = true;
        // Plain numeric input by default. setSecureInputType switches it to masked digits.
        inputType = InputType.TYPE_CLASS_NUMBER;
        this.listener = listener;
    }

    /**
     * The view must be an EditText or the cast throws. Enabling replaces all existing filters, and
     * disabling leaves the current filters untouched.
     */
    public static void enableMaxLength(View editText, boolean enable, int maxLength)    {
        EditText input = (EditText) editText;
        if (enable){
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    public static void onEditAction(EditText editText, TextView.OnEditorActionListener onEditorActionListener){
        editText.setOnEditorActionListener(onEditorActionListener);
    }

    public static void onFocusChange(EditText editText, View.OnFocusChangeListener focusChangeListener){
        editText.setOnFocusChangeListener(focusChangeListener);
    }

    /**
     * @return True if current input should be masked as password
     */
    public boolean isSecureInputType(){
        // Exact equality, so an input type with any extra flag reads as not secure.
        return inputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    @Override
    public boolean onEditorAction(final TextView textView, final int i, final KeyEvent keyEvent) {
        if (listener != null){
            // Passes a fresh validator result without updating isValid. When a listener is set,
            // the validator must be non-null.
            listener.onEditFinished(text, validator.validate());
        }
        // Returning false leaves the action unconsumed, so the default editor behaviour still
        // runs.
        return false;
    }

    public void setInputType(Integer inputType) {
        this.inputType = inputType;
        // generated binding id of inputType
        notifyPropertyChanged(12);
    }

    /**
     * set current Text input as valid by manual control
     * @param isValid input validation result
     */
    public void setIsValid(boolean isValid) {
        this.isValid = isValid;
        // Any new validation result clears an error shown by setTemporaryError.
        hasTemporaryError = false;
        // generated binding ids of isValid and hasTemporaryError
        notifyPropertyChanged(13);
        notifyPropertyChanged(8);
    }

    /**
     * set current input type as {@link InputType#TYPE_CLASS_NUMBER} | {@link InputType#TYPE_NUMBER_VARIATION_PASSWORD}
     */
    public void setSecureInputType(){
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    /**
     * Set a temporary error in UI Text display
     * @param errMsg A String to display as temporary error message in the TransferFormInput view
     */
    public void setTemporaryError(String errMsg){
        temporaryErrorText = errMsg;
        hasTemporaryError = true;
        // Refreshes every bound property, since both the error text and validity change.
        notifyChange();
    }

    public void setText(final String text) {
        this.text = text;
        // Validates before notifying, so the view gets the text and its validity together. Every
        // text change also clears a temporary error.
        validate();
        // generated binding id of text
        notifyPropertyChanged(18);
    }

    /**
     * validate current input text with validator, set isValid accordingly
     */
    public void validate(){
        setIsValid(validator.validate());
    }

    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
        if (listener == null){
            return;
        }
        // Reports only when focus is lost, not when it is gained.
        if (!hasFocus) {
            listener.onEditFinished(text, validator.validate());
        }
    }

    /**
     * @return EditorActionListener to be used in UI Binding
     */
    public TextView.OnEditorActionListener getEditorActionListener() {
        return this;
    }

    /**
     * @return FocusChangeListener to be used in UI Binding
     */
    public View.OnFocusChangeListener getFocusChangeListener() {
        return this;
    }

    public Integer getInputType() {
        return inputType;
    }

    /**
     * Reads false while a temporary error is shown, even if the validator passed.
     */
    public boolean getIsValid() {
        return !hasTemporaryError && isValid;
    }

    public boolean isHasTemporaryError() { return hasTemporaryError; }

    public Integer getMaxLength() {
        return maxLength;
    }

    /**
     * This setter and setMaxLengthEnable do not notify bindings, so new values reach the view only
     * at the next notification.
     */
    public void setMaxLength(final Integer maxLength) {
        this.maxLength = maxLength;
    }

    public boolean isMaxLengthEnable() {
        return isMaxLengthEnable;
    }

    public void setMaxLengthEnable(final boolean enable) {
        this.isMaxLengthEnable = enable;
    }

    public String getTemporaryErrorText() { return temporaryErrorText; }

    public String getText() {
        return text;
    }
}
