/*
 * One-shot handoff between a producing thread and a waiting reader, with both sides guarded by
 * this object's monitor.
 */
package com.welrorel.protection.android.c;

import com.welrorel.protection.functional.Option;
import com.welrorel.protection.functional.Receiver;
import com.welrorel.protection.functional.Provider;

/**
 * Holds a single value; {@link #get()} blocks until a value has been accepted.
 */
public final class Promise<T> implements Receiver<T>, Provider<T> {

    private Option<T> value = Option.empty();

    @Override
    public synchronized void accept(T element) {
        // A later accept replaces the value, so readers get whichever value was set last.
        value = Option.of(element);
        notifyAll();
    }

    @Override
    public synchronized T get() {
        // The loop also guards against spurious wakeups; an interrupt is swallowed and waiting
        // resumes, so only accept ends it.
        while (value.isEmpty()) {
            try {
                wait();
            } catch (InterruptedException ignored) {
            }
        }
        return value.get();
    }

}
