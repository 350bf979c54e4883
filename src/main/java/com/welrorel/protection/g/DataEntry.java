package com.welrorel.protection.g;

import java.util.Collection;
import java.util.Iterator;

/**
 * Four values that are written as one array: two texts, a number, a text.
 */
public final class DataEntry {
    public final String first;
    public final String second;
    public final Integer third;
    public final String fourth;

    public DataEntry(String first, String second, Integer third, String fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Takes the first four values in order.
     */
    public static DataEntry fromCollection(Collection values) {
        Iterator it = values.iterator();
        return new DataEntry(String.valueOf(it.next()), String.valueOf(it.next()),
                ((Number) it.next()).intValue(), String.valueOf(it.next()));
    }

    public org.json.JSONArray serialize() {
        return DataEntrySerializer.serializeEntry(this);
    }
}
