package com.welrorel.protection.items;

/**
 * Only a type: the items a Functions instance holds. No member is used.
 */
public final class Item {
}
