package validation;

/**
 * Passes a non-empty value free of the characters the app's answer fields refuse
 * (^ ; ' \ " , < > / * &) and of spaces.
 */
public class FormatValidator extends RegexValidator {
    public FormatValidator(String errorMessage) {
        super("[^\\^;'\\\\\",<>/*& ]+", errorMessage);
    }
}
