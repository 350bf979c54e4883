/*
 * Holds a Configuration that a ConfigFactory builds from a request's JSON; every field is final,
 * so a changed setting needs a new object with its expiry, retry policy and switches.
 */
package app.config;

import app.retry.RetryPolicy;

/**
 * Settings with their expiry time (ms), retry policy, flags and three tuning values.
 */
public final class Configuration {
    public final long expiresAt;
    public final RetryPolicy retryPolicy;
    public final ConfigSettings settings;
    public final double threshold;
    public final double ratio;
    public final int interval;

    public Configuration(long expiresAt, RetryPolicy retryPolicy, ConfigSettings settings,
            double threshold, double ratio, int interval) {
        this.expiresAt = expiresAt;
        this.retryPolicy = retryPolicy;
        this.settings = settings;
        this.threshold = threshold;
        this.ratio = ratio;
        this.interval = interval;
    }
}
