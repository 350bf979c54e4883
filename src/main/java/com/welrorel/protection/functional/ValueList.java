package com.welrorel.protection.functional;

import java.util.List;

/**
 * A list of collected values.
 */
public final class ValueList<T> {
    public final List<T> values;

    public ValueList(List<T> values) {
        this.values = values;
    }
}
