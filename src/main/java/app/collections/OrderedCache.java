/*
 * Keeps a HashMap from key to node beside LinkedEntryMap's linked list, so getEntry is a hash
 * lookup while the links keep insertion order. Every insert and removal must update both.
 */
package app.collections;

import java.util.HashMap;

public final class OrderedCache extends LinkedEntryMap {
    public final HashMap index = new HashMap();

    @Override
    public final CacheNode getEntry(Object obj) {
        return (CacheNode) this.index.get(obj);
    }

    @Override
    public final Object removeEntry(Object obj) {
        Object removed = super.removeEntry(obj);
        this.index.remove(obj);
        return removed;
    }

    // Keeps an existing value; otherwise appends a new node at the end and returns null
    public final Object putValue(Object obj, Object obj2) {
        CacheNode entry = getEntry(obj);
        if (entry != null) {
            return entry.value;
        }
        CacheNode node = new CacheNode(obj, obj2);
        size++;
        CacheNode last = this.end;
        if (last == null) {
            start = node;
            this.end = node;
        } else {
            last.next = node;
            node.previous = last;
            this.end = node;
        }
        this.index.put(obj, node);
        return null;
    }
}
