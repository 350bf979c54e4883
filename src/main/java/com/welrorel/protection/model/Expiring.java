package com.welrorel.protection.model;

/**
 * A value with the time it was made and how long it stays valid, both in milliseconds.
 */
public final class Expiring<T> {
    private final T value;
    public final long timestamp;
    public final long ttl;

    public Expiring(T value, long timestamp, long ttl) {
        this.value = value;
        this.timestamp = timestamp;
        this.ttl = ttl;
    }

    public T get() {
        return value;
    }

    /**
     * Valid until timestamp + ttl; a ttl of 0 is stale at once.
     */
    public boolean isValid(long now) {
        return now < timestamp + ttl;
    }
}
