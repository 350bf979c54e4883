package com.welrorel.protection.model;

/**
 * A value that is only a string.
 */
public class NamedItem {
    public final String value;

    public NamedItem(String value) {
        this.value = value;
    }
}
