package encoding;

/**
 * A property given to a field key, stored under PropertyTag.
 */
public interface FieldProperty extends PropertyTag {
}
