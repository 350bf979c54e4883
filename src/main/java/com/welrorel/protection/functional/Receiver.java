package com.welrorel.protection.functional;

/**
 * Takes a T and returns nothing.
 */
public interface Receiver<T> {
    void accept(T value);
}
