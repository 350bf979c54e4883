package app.settings;

/**
 * One feature's setting: whether it is enabled and whether it is active.
 */
public final class FeatureSetting {
    public boolean enabled;
    public boolean active;
}
