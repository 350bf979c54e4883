package app.util;

/**
 * Marks a class whose instances are logged.
 */
public interface Tracked {
}
