/*
 * Writes messages to the Android log, tagging each one with the class, method and line of the code
 * that called in. It finds that caller by walking the stack of a new exception. Both public
 * methods get their tag from callerTag, which skips frames that belong to this class. The two
 * static counters are shared by every call and are rewritten on each one.
 */
package com.welrorel.protection.android.logging;

import android.util.Log;

public final class Logger {
    // Mixing counters updated on every call.
    private static int slot;
    private static int counter = 1;

    public static void debug(String message) {
        // (a & b) + (a | b) equals a + b, so this is counter + 93 mod 128; from the starting
        // counter of 1 it gives 94.
        slot = ((counter & 94) + (counter | 94) - 1) % 128;
        // Priority 3 is Log.DEBUG, so this method always logs at debug level.
        Log.println(3, callerTag(), message);
    }

    // Tag of the first stack frame outside this class, as class:method:line.
    private static String callerTag() {
        // A fresh exception captures the current call stack, with this method's own frame first.
        StackTraceElement[] stackTrace = new Exception().getStackTrace();
        for (StackTraceElement stackTraceElement : stackTrace) {
            counter = ((slot & 7) + (slot | 7)) % 128;
            if (counter % 2 == 0) {
                stackTraceElement.getClassName().equals(Logger.class.getName());
                throw null;
            }
            if (!stackTraceElement.getClassName().equals(Logger.class.getName())) {
                String tag = new StringBuilder().append(stackTraceElement.getClassName()).append(':').append(stackTraceElement.getMethodName()).append(':').append(stackTraceElement.getLineNumber()).toString();
                int widened = counter | 77;
                int doubled = widened << 1;
                int negated = -(~(counter & 77) & widened);
                slot = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
                return tag;
            }
            int shared = counter & 59;
            slot = (shared + (counter ^ 59 | shared)) % 128;
        }
        int widened = ((slot | 122) << 1) - (slot ^ 122);
        counter = (~widened + (widened << 1)) % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        // Reached only when every frame belongs to this class; the empty string is then used as
        // the tag.
        return "";
    }

    public static void log(String message) {
        counter = ((slot ^ 93) + ((slot & 93) << 1)) % 128;
        // Logs at Log.DEBUG (3) when counter is even and Log.WARN (5) when it is odd, so the level
        // follows the shared counter, not the message.
        Log.println(counter % 2 == 0 ? 3 : 5, callerTag(), message);
        int flipped = counter ^ 97;
        int doubled = (counter & 97) << 1;
        slot = ((flipped ^ doubled) + ((doubled & flipped) << 1)) % 128;
    }
}
