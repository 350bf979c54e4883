/*
 * One-argument function type with an exception type parameter E.
 */
package com.welrorel.protection.functional;

public interface ThrowingFunction<F, T, E extends Exception>
{
    T apply(final F first);
}
