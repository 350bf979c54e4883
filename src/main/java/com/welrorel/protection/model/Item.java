package com.welrorel.protection.model;

/**
 * Only a type: the items of a ProtectionConfig. No member is used.
 */
public final class Item {
}
