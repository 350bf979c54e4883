package com.welrorel.protection.g;

import com.welrorel.protection.model.GroupModel;

import java.util.Collection;
import java.util.Iterator;

/**
 * An entry, a list of texts and a number, written as one array.
 */
public final class DataGroup {
    public final DataEntry first;
    public final Iterable<String> items;
    public final Integer last;

    public DataGroup(DataEntry first, Iterable<String> items, Integer last) {
        this.first = first;
        this.items = items;
        this.last = last;
    }

    /**
     * Takes the entry's values, the texts and the number, in that order.
     */
    public static DataGroup fromIterable(Iterable parts) {
        Iterator it = parts.iterator();
        return new DataGroup(DataEntry.fromCollection((Collection) it.next()), (Iterable<String>) it.next(),
                ((Number) it.next()).intValue());
    }

    public static DataGroup fromModel(GroupModel model) {
        return new DataGroup(DataEntry.fromCollection(model.entry), model.items, model.count);
    }
}
