package com.welrorel.protection.model;

/**
 * Only a type: the value of a j.ErrorHandler. No member is used.
 */
public final class Value {
}
