/*
 * The reference is fixed in the constructor, and null is accepted.
 */
package com.welrorel.protection.model;

/**
 * Holds one value.
 */
public final class Holder<T> {
    public final T value;

    public Holder(T value) {
        this.value = value;
    }
}
