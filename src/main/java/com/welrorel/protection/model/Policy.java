package com.welrorel.protection.model;

/**
 * Only a type: the policy of a Configuration. No member is used.
 */
public final class Policy {
}
