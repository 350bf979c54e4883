package com.welrorel.protection.model;

/**
 * Only a type: the selection of a j.ErrorHandler. No member is used.
 */
public final class Selection {
}
