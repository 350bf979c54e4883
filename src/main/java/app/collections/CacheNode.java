package app.collections;

/**
 * One entry of a LinkedEntryMap, linked to its neighbours.
 */
public final class CacheNode {
    public final Object key;
    public final Object value;
    public CacheNode next;
    public CacheNode previous;

    public CacheNode(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
