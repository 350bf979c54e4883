/*
 * Wraps a key string. Equality and hash depend on that string alone, so instances with the same
 * value, or both null, match.
 */
package com.welrorel.protection.model;

import java.util.Objects;

public final class DebugKey {
    public final String value;

    public DebugKey(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DebugKey && Objects.equals(value, ((DebugKey) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }
}
