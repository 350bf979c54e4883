/*
 * Carries one debug string, fixed at construction and never changed.
 */
package com.welrorel.protection.model;

public final class DebugInformation {
    public final String value;

    public DebugInformation(String value) {
        this.value = value;
    }
}
