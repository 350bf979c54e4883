package app.util;

/**
 * Helper a BackoffPolicy holds; create() gives a new one.
 */
public final class BackoffHelper {

    public static BackoffHelper create() {
        return new BackoffHelper();
    }
}
