package validation;

/**
 * A rule a field's value must pass, with the message shown when it fails.
 */
public abstract class Validator {
    public String errorMessage;

    protected Validator(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public abstract boolean isValid(String value);
}
