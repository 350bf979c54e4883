package com.welrorel.protection.core;

/**
 * Only a type: the target of a Configuration. No member is used.
 */
public final class Target {
}
