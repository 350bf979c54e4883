package app.keys;

/**
 * Keys of the feature settings map.
 */
public final class FeatureKeys {
    public static final String analytics = "analytics";
}
