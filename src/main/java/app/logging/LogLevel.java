package app.logging;

/**
 * Levels of a log line, most detailed first.
 */
public enum LogLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR
}
