/*
 * Wraps a LogTree with a fixed tag and an optional message prefix. log writes at DEBUG only when
 * isLoggable allows it, while warn and error always forward. Exceptions are rendered as
 * stack-trace text after a newline, and each entry is stamped with the current time in
 * milliseconds.
 */
package app.logging;

import app.base.LogTree;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class LogWrapper {

    public final LogTree logger;
    public final String tag;
    public final String prefix;

    public LogWrapper(LogTree logger, String tag, String prefix) {
        this.logger = logger;
        this.tag = tag;
        this.prefix = prefix;
    }

    /**
     * String.format runs only when args are given; a non-null exception appends its full stack
     * trace to the message.
     */
    public final void log(String message, Exception exception, Object... args) {
        if (isLoggable()) {
            String text = formatMessage(message, args);
            if (exception != null) {
                StringBuilder sb = new StringBuilder().append(text).append("\n");
                StringWriter sw = new StringWriter();
                exception.printStackTrace(new PrintWriter(sw));
                text = sb.append(sw.toString()).toString();
            }
            this.logger.log(LogLevel.DEBUG, this.tag, text, System.currentTimeMillis());
        }
    }

    public final void warn(String message) {
        this.logger.log(LogLevel.WARN, this.tag, formatMessage(message), System.currentTimeMillis());
    }

    /**
     * The exception must be non-null, because printStackTrace is called on it directly.
     */
    public final void error(String message, Throwable exception) {
        String text = formatMessage(message);
        StringWriter sw = new StringWriter();
        exception.printStackTrace(new PrintWriter(sw));
        this.logger.log(LogLevel.ERROR, this.tag, text + "\n" + sw.toString(), System.currentTimeMillis());
    }

    /**
     * With no args the message is not passed through String.format, so a literal % survives
     * unchanged. A prefix of "Sync" turns "done" into "Sync - done".
     */
    public final String formatMessage(String message, Object... args) {
        if (args.length > 0) {
            message = String.format(message, args);
        }
        String currentPrefix = this.prefix;
        return currentPrefix != null ? currentPrefix + " - " + message : message;
    }

    /**
     * True only when the logger's level is the first constant declared in LogLevel.
     */
    public final boolean isLoggable() {
        return ((LogLevel) this.logger.level).ordinal() <= 0;
    }
}
