package app.install;

import java.util.Map;

/**
 * The key a value is written under by an InstallationEditor: the field's name and the properties
 * given to it.
 */
public final class FieldKey {
    public final String name;
    public final Map properties;

    public FieldKey(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }
}
