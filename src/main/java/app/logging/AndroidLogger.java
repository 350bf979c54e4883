/*
 * Sends each log level of LogTree straight to the matching android.util.Log call and passes tags
 * through unchanged.
 */
package app.logging;

import android.util.Log;

import app.base.LogTree;

public final class AndroidLogger extends LogTree {

    public AndroidLogger(LogLevel level) {
        super(level);
    }
    /**
     * Returns the tag as given, so the tag Android's log shows is exactly the caller's tag.
     */
    @Override
    public final String formatTag(String tag) {
        return tag;
    }
    @Override
    public final void debug(String tag, String message) {
        Log.d(tag, message);
    }
    @Override
    public final void info(String tag, String message) {
        Log.i(tag, message);
    }
    @Override
    public final void warn(String tag, String message) {
        Log.w(tag, message);
    }
    @Override
    public final void error(String tag, String message) {
        Log.e(tag, message);
    }
}
