package encoding;

/**
 * The kind of property a field key carries; its class is the key the property is stored under.
 */
public interface PropertyTag {
}
