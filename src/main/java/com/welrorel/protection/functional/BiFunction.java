/*
 * Two-argument function type: apply combines first and second into a result.
 */
package com.welrorel.protection.functional;

public interface BiFunction<A, B, R>
{
    R apply(final A first, final B second);
}
