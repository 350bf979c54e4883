/*
 * Holds one editable form field built from an inflated layout, with its text, display flags and an
 * ordered list of validators. Validation runs the validators against value and pushes each outcome
 * to the label, message and error views and to the owning Form through updateValidation. Match
 * validators link two fields, so validating one also re-validates the other through relatedField.
 * The InputFilterProvider fetched in the constructor hides the keyboard when the IME reports
 * search or done.
 */
package app.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.form.Form;
import com.cymelia.epc.way2go.view.maskedEditText.MaskedEditText;

import app.alerts.AppUtils;
import app.ui2.InputFilterProvider;
import di.ServiceBuilder;
import form.ValidationListener;
import validation.MatchValidator;
import validation.Validator;
import network.AppModule;

import java.util.LinkedList;

/**
 * Subclassed by: FormEditTextField, FormEditTextCarrierMNPField, FormEditTextFieldIcon.
 */
public abstract class EditFormField extends RelativeLayout {

    public final MaskedEditText editText;
    public String hint;
    public String label = "";
    public String value = "";
    public String secureValue = "";
    public String choiceValue = "";
    public boolean secure = false;
    public boolean numerical = false;
    public boolean valid = false;
    public boolean skipValidation = false;
    public boolean masked = false;
    public boolean uppercased = false;
    public boolean selected = false;
    public ValidationListener validationListener;
    public final LinkedList<Validator> validators = new LinkedList<>();
    public final TextView labelView;
    public final TextView messageView;
    public final TextView errorView;
    /**
     * Comes from a separately inflated form_layout, not from this view's hierarchy; scrollToError
     * uses it only when no ScrollView ancestor exists.
     */
    public final ScrollView scrollView;
    /**
     * Field whose MatchValidator points at this one; it is set by that field's addValidator and
     * re-validated after this field validates.
     */
    public EditFormField relatedField;
    public String mask = null;
    public final InputFilterProvider provider;

    public String placeholder = "";

    /**
     * Inflates the given layout into this field.
     * @param context The context.
     * @param layoutResource The layout to inflate.
     */
    public EditFormField(final Context context, final int layoutResource) {
        super(context);

        View.inflate(getContext(), layoutResource, this);

        // The inflated layout must contain views with these four ids; findViewById gives null for
        // any that is missing.
        labelView = findViewById(R.id.edit_field_label);
        messageView = findViewById(R.id.edit_field_message);
        errorView = findViewById(R.id.edit_field_error_message);
        editText = findViewById(R.id.edit_field);

        // inflates the form layout to get its scroll view
        scrollView = LayoutInflater.from(getContext())
                .inflate(R.layout.form_layout, null)
                .findViewById(R.id.form_scroll_view);


        // The builder gets an AppModule bound to this view's context before build(), and the built
        // component is used only to fetch provider.
        final ServiceBuilder builder = AppUtils.createEmptyBuffer();

        builder.appModule = new AppModule(getContext());

        // obtains the InputFilterProvider from a freshly built component
        provider = (InputFilterProvider) ((javax.inject.Provider) builder.build().inputFilterProvider).get();

    }

    /**
     * For a MatchValidator, the matched field records this field as its relatedField, so later
     * validation of the matched field re-validates this one too; matchedField must be non-null
     * here.
     */
    public final void addValidator(final Validator validator) {
        validators.add(validator);

        if (validator instanceof MatchValidator) {
            final EditFormField auxiliarField = ((MatchValidator) validator).matchedField;
            auxiliarField.setRelatedField(this);
        }
    }

    /**
     * Consumes only search and done: it hides the keyboard and returns true. Any other action,
     * such as next, returns false and is left to default handling.
     */
    public final boolean handleImeAction(final TextView currentTextView, final int actionId) {
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) ||
                (actionId == EditorInfo.IME_ACTION_DONE)) {
            provider.hideKeyboard(currentTextView.getWindowToken());
            return true;
        }

        return false;
    }

    public final void scrollToError() {

        // Prefers the nearest ScrollView ancestor and falls back to the form_layout scroll view.
        ScrollView scroll = scrollView;
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof ScrollView) {
                scroll = (ScrollView) parent;
                break;
            }
        }

        // Scrolls down from the current position by the message height, the error height and 20
        // more pixels; for scrollY 100, message 40 and error 30 the target is 100 + 40 + 30 + 20 =
        // 190.
        int scrollY = scroll.getScrollY();
        int offset = messageView.getHeight();
        int posY = scrollY + offset;
        offset = errorView.getHeight();
        posY += offset + 20;

        scroll.smoothScrollTo(0, posY);
    }

    /**
     * The first failing validator marks the field invalid and ends the loop, while each passing
     * one calls clearError first, so the form may get a valid update just before the invalid one.
     * With skipValidation set every validator clears, and an empty list leaves valid and the views
     * as they were. For example, [required, length] with value "" stops at required.
     */
    public final void validateFields() {
        for (final Validator validator : validators) {
            if (!validator.isValid(value) && !skipValidation) {
                setFieldInvalid(validator.errorMessage);
                break;
            } else {
                clearError();
            }
        }

        // re-validates the field whose match validator refers to this one
        if (relatedField != null) {
            relatedField.validateFields();
        }
    }

    /**
     * Same loop as validateFields, but driven by the skipping argument instead of skipValidation;
     * the related field is still validated with its own flag.
     */
    public final void validateFieldsSkipping(boolean skipping) {
        for (final Validator validator : validators) {
            if (!validator.isValid(value) && !skipping) {
                setFieldInvalid(validator.errorMessage);
                break;
            } else {
                clearError();
            }
        }

        // re-validates the field whose match validator refers to this one
        if (relatedField != null) {
            relatedField.validateFields();
        }
    }

    /**
     * Casts validationListener to Form unconditionally, so a Form listener has to be set before
     * any validation runs.
     */
    public final void clearError() {

        setValid(true);
        // update the validation layer
        ((Form) validationListener).updateValidation();

        // hide the error and restore the hint
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }

        if (messageView != null) {
            messageView.setText(getHint());
        }
    }


    public void refreshViews() {
        labelView.setText(getLabel());

        if (hint == null) {
            messageView.setVisibility(GONE);
        } else {
            messageView.setText(getHint());
        }
    }

    public String getChoiceValue() {
        return choiceValue;
    }

    public String getHint() {
        return hint;
    }

    public String getLabel() {
        return label;
    }

    public String getMask() { return mask; }

    public String getPlaceholder() { return placeholder; }

    public String getSecureValue() {
        return secureValue;
    }

    public String getValue() {
        if (uppercased) {
            return value.toUpperCase();
        } else {
            return value;
        }
    }

    @Override
    public final boolean isSelected() {
        return selected;
    }

    public void setChoiceValue(final String choiceValue) {
        this.choiceValue = choiceValue;
    }

    /**
     * The field is marked invalid and the form is notified even for a null or empty message; only
     * showing the error text needs a non-empty message.
     */
    public void setFieldInvalid(final String message) {
        setValid(false);
        // update the validation layer
        ((Form) validationListener).updateValidation();


        if ((errorView != null) &&
                (message != null) &&
                (!message.isEmpty())) {
            // Scrolls only when the error view turns visible, so repeated failures while it is
            // shown update the text without scrolling again.
            if (errorView.getVisibility() != VISIBLE) {
                errorView.setVisibility(VISIBLE);

                scrollToError();
            }

            errorView.setText(message);
            int color = getContext().getColor(R.color.validationFailedColor);
            errorView.setTextColor(color);
        }
    }

    public void setHint(final String hint) {
        this.hint = hint;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public void setMask(String mask) { this.mask = mask; }

    public void setMasked(boolean masked) { this.masked = masked; }

    public void setNumerical(boolean numerical) { this.numerical = numerical; }

    public void setOnValidationStatusChangedListener(final ValidationListener validationListener) {
        this.validationListener = validationListener;
    }

    public void setPlaceholder(String placeholder) { this.placeholder = placeholder; }

    public void setRelatedField(final EditFormField field) {
        this.relatedField = field;
    }

    public void setSecure(final boolean secure) {
        this.secure = secure;
    }

    public void setSecureValue(final String secureValue) {
        this.secureValue = secureValue;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSkipValidation(boolean skipValidation) {
        this.skipValidation = skipValidation;
    }

    public void setUppercased(boolean uppercased) {
        this.uppercased = uppercased;
    }

    public void setValid(final boolean valid) {
        this.valid = valid;
    }

    public void setValue(final String value) {
        this.value = value;
    }
}
