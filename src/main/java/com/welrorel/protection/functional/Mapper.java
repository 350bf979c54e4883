/*
 * One-argument function type: apply maps a value of F to T.
 */
package com.welrorel.protection.functional;

public interface Mapper<F, T>
{
    T apply(F first);
}
