/*
 * Abstracts the atomic operations an AbstractFuture needs on its completion, value and waiter
 * list, so the future's logic stays apart from how the swaps are done.
 */
package app;

import util.future.AbstractFuture;
import util.future.Completion;
import util.future.Waiter;

/**
 * The atomic updates of an AbstractFuture's fields, done by util.future.FutureUpdaters.
 */
public abstract class FutureAtomics {

    public abstract boolean tryAcquire(AbstractFuture future, Completion expected);

    public abstract boolean tryUpdate(AbstractFuture future, Object expected, Object value);

    public abstract void onNodeLinked(Waiter waiter, Waiter next);

    public abstract boolean tryCompareAndSet(AbstractFuture future, Waiter expected, Waiter waiter);

    public abstract void onThreadParked(Waiter waiter, Thread thread);
}
