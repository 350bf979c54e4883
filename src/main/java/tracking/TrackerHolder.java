package tracking;

/**
 * The process-wide tracker that EpcContainer keeps.
 */
public final class TrackerHolder {
    public static final TrackerHolder INSTANCE = new TrackerHolder();
}
