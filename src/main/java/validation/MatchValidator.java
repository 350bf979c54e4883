package validation;

import app.form.EditFormField;

/**
 * Passes a value equal to the one typed in matchedField (a confirmation field).
 */
public class MatchValidator extends Validator {
    public final EditFormField matchedField;

    public MatchValidator(EditFormField matchedField, String errorMessage) {
        super(errorMessage);
        this.matchedField = matchedField;
    }

    @Override
    public boolean isValid(String value) {
        return value != null && value.equals(matchedField.value);
    }
}
