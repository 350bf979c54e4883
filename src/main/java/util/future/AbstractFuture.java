package util.future;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import app.FutureAtomics;

/**
 * The future whose fields Waiter, Result and FutureUpdaters work on: its value, its completion
 * marker and its stack of waiting threads.
 */
public abstract class AbstractFuture {

    /** Set by the system property guava.concurrent.generate_cancellation_cause. */
    public static final boolean useNullResults =
            Boolean.parseBoolean(System.getProperty("guava.concurrent.generate_cancellation_cause", "false"));

    public static final FutureAtomics updaters = new FutureUpdaters(
            AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Thread.class, "thread"),
            AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Waiter.class, "next"),
            AtomicReferenceFieldUpdater.newUpdater(AbstractFuture.class, Waiter.class, "waiters"),
            AtomicReferenceFieldUpdater.newUpdater(AbstractFuture.class, Completion.class, "completion"),
            AtomicReferenceFieldUpdater.newUpdater(AbstractFuture.class, Object.class, "value"));

    public volatile Object value;
    public volatile Completion completion;
    public volatile Waiter waiters;
}
