package com.welrorel.protection.model;

import java.util.Collection;

/**
 * The parts of a data group: the entry's values, the texts and the number.
 */
public final class GroupModel {
    public final Collection<Object> entry;
    public final Iterable<String> items;
    public final int count;

    public GroupModel(Collection<Object> entry, Iterable<String> items, int count) {
        this.entry = entry;
        this.items = items;
        this.count = count;
    }
}
