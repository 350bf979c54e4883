package com.welrorel.protection.functional;

/**
 * Supplies a T. E is only a type parameter, and get declares no throws.
 */
public interface ThrowingSupplier<T,E extends Exception>
{
    T get();
}
