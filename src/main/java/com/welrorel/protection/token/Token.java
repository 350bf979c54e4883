package com.welrorel.protection.token;

import com.welrorel.protection.functional.Option;
import com.welrorel.protection.model.DebugInformation;

import java.util.Map;

/**
 * A token as the server hands it out: its value, its lifetime in seconds and optional debug
 * information.
 */
public final class Token {
    public final String value;
    /**
     * A code of the value (its hash), which binds a suffix made for this token to it (inferred).
     */
    public final int code;
    public final int expiresIn;
    public final Option<DebugInformation> debugInformation;

    public Token(String value, int expiresIn, Option<DebugInformation> debugInformation) {
        this.value = value;
        this.code = value.hashCode();
        this.expiresIn = expiresIn;
        this.debugInformation = debugInformation;
    }

    /**
     * Key: the value, entry value: the lifetime in seconds.
     */
    public static Token fromEntry(Map.Entry entry) {
        return new Token((String) entry.getKey(), ((Number) entry.getValue()).intValue(), Option.<DebugInformation>empty());
    }
}
