package com.welrorel.protection.d;

import com.welrorel.protection.functional.Receiver;

import dispatch.DispatchTask;

import java.util.concurrent.Executor;

public final class BuildConfig<T> implements Receiver<T> {
    // Branch-state counters; they only feed the opaque predicates below.
    private static int BuildConfig;
    private static int protection = 1;
    private final Receiver<T> ErrorHandler;
    private final Executor getToken;

    private BuildConfig(Receiver<T> receiver, Executor getToken) {
        ErrorHandler = receiver;
        this.getToken = getToken;
    }

    private void BuildConfig(Object o) {
        int i = BuildConfig;
        int i1 = i & 0x6f;
        int i2 = -(-(i ^ 0x6f | i1));
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        protection = i3 % 128;
        int i4 = i3 % 2;
        ErrorHandler.accept((T) o);
        int i5 = BuildConfig;
        int i6 = i5 ^ 0x5d;
        int i7 = (i5 & 0x5d) << 1;
        int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
        protection = i8 % 128;
        if (i8 % 2 == 0) {
            int i9 = 16 / 0;
        }
    }

    public static <T> Receiver<T> ErrorHandler(Receiver<T> receiver, Executor executor) {
        BuildConfig config = new BuildConfig<>(receiver, executor);
        int state = protection;
        int i = ((state | 0x57) << 1) - (state ^ 0x57);
        BuildConfig = i % 128;
        if (i % 2 != 0) {
            int i1 = 78 / 0;
        }
        return config;
    }

    public static void a(BuildConfig config, Object o) {
        config.BuildConfig(o);
    }

    @Override
    public final void accept(T o) {
        int i = BuildConfig + 41;
        protection = i % 128;
        if (i % 2 == 0) {
            getToken.execute(new DispatchTask(this, o, 1));
            throw null;
        }
        getToken.execute(new DispatchTask(this, o, 0));
    }
}
