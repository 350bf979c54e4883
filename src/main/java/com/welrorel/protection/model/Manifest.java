/*
 * Wraps one string, fixed at construction with no checks.
 */
package com.welrorel.protection.model;

public final class Manifest {
    public final String value;

    public Manifest(String value) {
        this.value = value;
    }
}
