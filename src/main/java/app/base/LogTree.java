/*
 * Routes a log line to one of four abstract level methods, passing the tag through formatTag()
 * first; subclasses decide how each level is written and keep the level they were built with.
 */
package app.base;

import app.logging.LogLevel;

/**
 * A log output: log() hands each line to the method of its level, under the tag formatTag() gives.
 */
public abstract class LogTree {

    public final LogLevel level;

    public LogTree(LogLevel level) {
        this.level = level;
    }

    public final void log(LogLevel lineLevel, String tag, String message, long timeMillis) {
        // The tag is formatted once, before the level is chosen.
        String formattedTag = formatTag(tag);
        switch (lineLevel) {
            case DEBUG:
                debug(formattedTag, message);
                break;
            case INFO:
                info(formattedTag, message);
                break;
            case WARN:
                warn(formattedTag, message);
                break;
            // ERROR lands here, making error() the fallback for any level not named above.
            default:
                error(formattedTag, message);
                break;
        }
    }

    public abstract String formatTag(String tag);

    public abstract void debug(String tag, String message);

    public abstract void info(String tag, String message);

    public abstract void warn(String tag, String message);

    public abstract void error(String tag, String message);
}
