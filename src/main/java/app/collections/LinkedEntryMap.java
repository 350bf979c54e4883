package app.collections;

/**
 * Keeps its entries in a doubly linked list in insertion order, from start to end; a lookup walks
 * the list.
 */
public class LinkedEntryMap {
    public CacheNode start;
    public CacheNode end;
    public int size;

    public CacheNode getEntry(Object key) {
        CacheNode node = start;
        while (node != null && !node.key.equals(key)) {
            node = node.next;
        }
        return node;
    }

    /** Unlinks the entry of key and returns its value, or null when there is none. */
    public Object removeEntry(Object key) {
        CacheNode node = getEntry(key);
        if (node == null) {
            return null;
        }
        size--;
        if (node.previous != null) {
            node.previous.next = node.next;
        } else {
            start = node.next;
        }
        if (node.next != null) {
            node.next.previous = node.previous;
        } else {
            end = node.previous;
        }
        node.next = null;
        node.previous = null;
        return node.value;
    }
}
