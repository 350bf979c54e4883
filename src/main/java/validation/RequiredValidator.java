package validation;

/**
 * Passes a value of at least minLength characters after trimming (1 unless given).
 */
public class RequiredValidator extends Validator {
    public final int minLength;

    public RequiredValidator(String errorMessage, int minLength) {
        super(errorMessage);
        this.minLength = minLength;
    }

    public RequiredValidator(String errorMessage) {
        this(errorMessage, 1);
    }

    @Override
    public boolean isValid(String value) {
        return value != null && value.trim().length() >= minLength;
    }
}
