package com.welrorel.protection.b;

import com.welrorel.protection.collection.DataCollector;

/**
 * Starts a collector.
 */
public final class BuildConfig {
    private BuildConfig() {
    }

    public static void a(DataCollector collector) {
        collector.start();
    }
}
