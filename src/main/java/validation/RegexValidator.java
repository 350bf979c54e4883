package validation;

import java.util.regex.Pattern;

/**
 * Passes a value that the whole pattern matches; null fails.
 */
public class RegexValidator extends Validator {
    public final Pattern pattern;

    public RegexValidator(String regex, String errorMessage) {
        super(errorMessage);
        this.pattern = Pattern.compile(regex);
    }

    @Override
    public boolean isValid(String value) {
        return value != null && pattern.matcher(value).matches();
    }
}
