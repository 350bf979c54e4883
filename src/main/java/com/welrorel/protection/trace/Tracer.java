/*
 * Records a per-key result. begin creates a Span, which reads the provider once at construction,
 * and closing that Span reads the provider again and stores a value derived from both readings
 * under the Span's key. The private constructor leaves create as the only factory here, and create
 * supplies a KeyHolder as the provider. getDurations exposes the stored results read-only. Span
 * reaches the outer Tracer's map and provider only through the static accessors durationsOf and
 * providerOf.
 */
package com.welrorel.protection.trace;

import com.welrorel.protection.functional.Provider;
import com.welrorel.protection.model.Metric;

import support.KeyHolder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one value per key, computed from the provider's values when a session
 * for that key is opened and closed.
 */
public final class Tracer {
    /**
     * Shared by every instance and every Span; each method leaves it below 128 through % 128,
     * starting from 0 and 1.
     */
    private static int buildState;
    private static int tokenState = 1;
    /**
     * The map keeps one entry per key, so closing a later Span for the same key replaces the
     * earlier result, because HashMap.put overwrites.
     */
    private final HashMap<Metric, Long> durations = new HashMap<>();
    private final Provider<Long> provider;

    private Tracer(Provider<Long> provider) {
        this.provider = provider;
    }

    public static HashMap durationsOf(Tracer protection) {
        int i = buildState;
        int i2 = i & 57;
        int i3 = (i ^ 57) | i2;
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        int i5 = i4 % 128;
        tokenState = i5;
        int i6 = i4 % 2;
        HashMap<Metric, Long> hashMap = protection.durations;
        int i7 = i5 & 41;
        int i8 = -(-(i5 | 41));
        int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
        buildState = i9 % 128;
        if (i9 % 2 == 0) {
            return hashMap;
        }
        throw null;
    }

    public static Provider providerOf(Tracer protection) {
        int i = tokenState;
        int i2 = i & 27;
        int i3 = (i2 | (i ^ 27)) + i2;
        buildState = i3 % 128;
        int i4 = i3 % 2;
        Provider<Long> valueSource = protection.provider;
        if (i4 == 0) {
            return valueSource;
        }
        throw null;
    }

    public final Map<Metric, Long> getDurations() {
        int i = buildState;
        int i2 = i ^ 99;
        int i3 = ((((i & 99) | i2) << 1) - (~(-i2))) - 1;
        tokenState = i3 % 128;
        if (i3 % 2 == 0) {
            Collections.unmodifiableMap(this.durations);
            throw null;
        }
        // The returned map is a view, not a copy: results stored by later closes show through it,
        // but callers cannot modify it.
        Map<Metric, Long> unmodifiableMap = Collections.unmodifiableMap(this.durations);
        int i5 = buildState;
        int i6 = (i5 ^ 27) + ((i5 & 27) << 1);
        tokenState = i6 % 128;
        if (i6 % 2 == 0) {
            throw null;
        }
        return unmodifiableMap;
    }

    public static Tracer create() {
        Tracer protection = new Tracer(new KeyHolder(15));
        int i = tokenState;
        int i2 = i & 125;
        int i3 = ((i | 125) & (~i2)) + (i2 << 1);
        buildState = i3 % 128;
        if (i3 % 2 == 0) {
            return protection;
        }
        throw null;
    }

    public final Span begin(Metric metricKey) {
        // The byte argument only selects the public constructor, which forwards to the private
        // one. The provider is read at that moment, so the call to begin marks the starting value.
        Span session = new Span(metricKey, (byte) 0);
        int i = buildState;
        int i2 = i & 39;
        int i3 = ((((i ^ 39) | i2) << 1) - (~(-((i | 39) & (~i2))))) - 1;
        tokenState = i3 % 128;
        int i4 = i3 % 2;
        return session;
    }

    /** Takes the provider's value when opened and stores the result for its key when closed. */
    public final class Span implements AutoCloseable {
        private static int closeState;
        private static int openState = 1;
        /**
         * This field is set to the enclosing Tracer at construction, so close can reach that
         * Tracer's map and provider.
         */
        private Tracer outer;
        private final Metric key;
        private final long start;

        public Span(Metric metricKey, byte b) {
            this(metricKey);
        }

        /**
         * Span can be used with try-with-resources around the measured work. Each close reads the
         * provider again and writes the map, so closing the same Span twice overwrites its entry
         * with a later reading.
         */
        @Override
        public final void close() {
            int i = closeState + 115;
            openState = i % 128;
            if (i % 2 == 0) {
                Tracer.durationsOf(this.outer).put(this.key, ((Long) Tracer.providerOf(this.outer).get()).longValue() * this.start);
            } else {
                // The value read at construction is subtracted from the current one; for example,
                // 1500 at close and 1200 at start stores 300.
                Tracer.durationsOf(this.outer).put(this.key, ((Long) Tracer.providerOf(this.outer).get()).longValue() - this.start);
            }
            int i2 = openState;
            int i3 = (i2 & 67) + (i2 | 67);
            closeState = i3 % 128;
            int i4 = i3 % 2;
        }

        private Span(Metric metricKey) {
            this.outer = Tracer.this;
            this.key = metricKey;
            // The provider is read only once here. A null from get would throw
            // NullPointerException when it is unboxed with longValue.
            this.start = ((Long) Tracer.providerOf(Tracer.this).get()).longValue();
        }
    }
}
