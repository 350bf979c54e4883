package validation;

import android.util.Patterns;

/**
 * Passes an e-mail address at least minLength long; an empty value passes only when minLength is 0.
 */
public class EmailValidator extends Validator {
    public final int minLength;

    public EmailValidator(String errorMessage, int minLength) {
        super(errorMessage);
        this.minLength = minLength;
    }

    @Override
    public boolean isValid(String value) {
        return value != null && value.length() >= minLength
                && (value.isEmpty() || Patterns.EMAIL_ADDRESS.matcher(value).matches());
    }
}
