package com.welrorel.protection.functional;

/**
 * Supplies a T. get declares no checked exceptions, so implementations report failure through
 * their return value.
 */
public interface Provider<T> {
    T get();
}
