package tracking;

/**
 * Told by VersionChecker each time a configuration has been applied. No job reads anything from
 * it, so it keeps nothing.
 */
public final class Tracker {

    private Tracker() {
    }

    public static void onConfigurationApplied() {
    }
}
