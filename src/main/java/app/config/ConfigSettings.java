package app.config;

/**
 * Two feature switches of a Configuration.
 */
public final class ConfigSettings {
    public final boolean first;
    public final boolean second;

    public ConfigSettings(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }
}
