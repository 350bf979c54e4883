/*
 * Two-argument function type with an exception type parameter E.
 */
package com.welrorel.protection.functional;

public interface ThrowingBiFunction<A, B, T, E extends Exception>
{
    T apply(final A first, final B second);
}
