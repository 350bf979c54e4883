package cache;

import java.util.HashMap;

/**
 * Replies kept for a while under a key: get gives null once the time given to put has passed.
 */
public final class ResultCache {
    private static final ResultCache INSTANCE = new ResultCache();

    public final HashMap<String, Object> cache = new HashMap<>();
    private final HashMap<String, Long> expiry = new HashMap<>();

    public static ResultCache getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, Object value, long ttlMillis) {
        cache.put(key, value);
        expiry.put(key, System.currentTimeMillis() + ttlMillis);
    }

    public synchronized Object get(String key) {
        Long until = expiry.get(key);
        if (until != null && System.currentTimeMillis() >= until) {
            cache.remove(key);
            evict(key);
        }
        return cache.get(key);
    }

    public synchronized void evict(String key) {
        expiry.remove(key);
    }
}
