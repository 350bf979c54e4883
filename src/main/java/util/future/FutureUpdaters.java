/*
 * Carries out a future's atomic steps through field updaters supplied by the caller, one each for
 * the waiter's thread, the waiter's next link, the future's waiter-list head, the completion state
 * and the value. Each compare-and-set method retries only while the field still reads as the
 * expected value. It returns true once its own write lands and false as soon as another thread has
 * stored something else. The two waiter-field writes use lazySet instead of a full volatile store.
 */
package util.future;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import app.FutureAtomics;

public final class FutureUpdaters extends FutureAtomics {

    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater waiterNextUpdater;
    public final AtomicReferenceFieldUpdater waitersUpdater;
    public final AtomicReferenceFieldUpdater completionUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    public FutureUpdaters(
            AtomicReferenceFieldUpdater threadUpdater,
            AtomicReferenceFieldUpdater waiterNextUpdater,
            AtomicReferenceFieldUpdater waitersUpdater,
            AtomicReferenceFieldUpdater completionUpdater,
            AtomicReferenceFieldUpdater valueUpdater) {
        this.threadUpdater = threadUpdater;
        this.waiterNextUpdater = waiterNextUpdater;
        this.waitersUpdater = waitersUpdater;
        this.completionUpdater = completionUpdater;
        this.valueUpdater = valueUpdater;
    }

    /**
     * The expected completion can only be replaced by Completion.CANCELLED; no other target state
     * is possible here.
     */
    @Override
    public final boolean tryAcquire(AbstractFuture future, Completion expected) {
        Completion updated = Completion.CANCELLED;

        boolean acquired;
        do {
            // A false from compareAndSet with the field still equal to expected loops again, while
            // a changed field ends the loop.
            if (this.completionUpdater.compareAndSet(future, expected, updated)) {
                acquired = true;
                return acquired; }
        } while (this.completionUpdater.get(future) == expected);

        acquired = false;
        return acquired;
    }

    @Override
    public final boolean tryUpdate(AbstractFuture future, Object expected, Object value) {
        boolean updated;
        do {
            if (this.valueUpdater.compareAndSet(future, expected, value)) {
                updated = true;
                return updated; }
        } while (this.valueUpdater.get(future) == expected);

        updated = false;
        return updated;
    }

    /**
     * lazySet is an ordered store that other threads may see later than they would a volatile
     * write.
     */
    @Override
    public final void onNodeLinked(Waiter waiter, Waiter next) {
        this.waiterNextUpdater.lazySet(waiter, next);
    }

    @Override
    public final boolean tryCompareAndSet(AbstractFuture future, Waiter expected, Waiter waiter) {
        boolean compared;
        do {
            if (this.waitersUpdater.compareAndSet(future, expected, waiter)) {
                compared = true;
                return compared; }
        } while (this.waitersUpdater.get(future) == expected);

        compared = false;
        return compared;
    }

    @Override
    public final void onThreadParked(Waiter waiter, Thread thread) {
        this.threadUpdater.lazySet(waiter, thread);
    }
}
