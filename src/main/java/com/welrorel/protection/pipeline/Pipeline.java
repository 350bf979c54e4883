/*
 * Links a value source to a consumer. accept maps each incoming value with mapper and hands the
 * result to consumer, while get asks provider for an Option and flat-maps it with finisher. The
 * two paths share no instance data. Only the static counters are touched by both paths, each path
 * reading one counter and writing the other.
 */
package com.welrorel.protection.pipeline;

import com.welrorel.protection.functional.Option;
import com.welrorel.protection.functional.Mapper;
import com.welrorel.protection.functional.Receiver;
import com.welrorel.protection.functional.Provider;

/** Passes mapped values on to the consumer and flat-maps the provided container on get. */
public final class Pipeline<T, S, D> implements Receiver<T>, Provider {
    private static int acceptState;
    private static int getState = 1;
    private final Provider<Option<D>> provider;
    private final Receiver<S> consumer;
    private final Mapper<T, S> mapper;
    private final Mapper<D, Option<T>> finisher;

    public Pipeline(Provider<Option<D>> provider, Receiver<S> consumer, Mapper<T, S> mapper, Mapper<D, Option<T>> finisher) {
        this.provider = provider;
        this.consumer = consumer;
        this.mapper = mapper;
        this.finisher = finisher;
    }

    @Override
    public final void accept(T t) {
        int i = acceptState;
        int i2 = i & 79;
        int i3 = (i ^ 79) | i2;
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        getState = i4 % 128;
        int i5 = i4 % 2;
        // Mapping runs before the consumer sees anything, so an exception from mapper leaves
        // consumer untouched.
        this.consumer.accept(this.mapper.apply(t));
        if (i5 == 0) {
            throw null;
        }
    }

    @Override
    public final Object get() {
        int i = getState;
        int i2 = i & 51;
        int i3 = (i ^ 51) | i2;
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        acceptState = i4 % 128;
        int i5 = i4 % 2;
        // The provider is queried afresh on every get, and nothing is cached between calls.
        Option container = this.provider.get().flatMap(this.finisher);
        int i6 = getState;
        int i7 = ((i6 ^ 6) + ((i6 & 6) << 1)) - 1;
        acceptState = i7 % 128;
        if (i7 % 2 == 0) {
            return container;
        }
        throw null;
    }
}
