/*
 * Node in a future's waiter list. The no-argument constructor records the creating thread through
 * AbstractFuture.updaters, which must already exist.
 */
package util.future;

public final class Waiter {

    public static final Waiter SENTINEL = new Waiter(0);

    public volatile Thread thread;
    public volatile Waiter next;

    public Waiter() {
        AbstractFuture.updaters.onThreadParked(this, Thread.currentThread());
    }

    // Leaves the waiter without a thread.
    public Waiter(int unused) {
    }

}
