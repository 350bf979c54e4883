package validation;

/**
 * Passes a value from minLength to maxLength characters long.
 */
public class LengthValidator extends Validator {
    public int minLength;
    public int maxLength;

    public LengthValidator() {
        super(null);
    }

    @Override
    public boolean isValid(String value) {
        return value != null && value.length() >= minLength && value.length() <= maxLength;
    }
}
