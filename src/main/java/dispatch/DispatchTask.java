/*
 * Wraps a receiver and a value in a Runnable, so that when it is run later, possibly elsewhere, it
 * passes that value to the static BuildConfig.a.
 */
package dispatch;

import com.welrorel.protection.d.BuildConfig;

/**
 * Hands one value to the bound receiver when run.
 */
public final class DispatchTask implements Runnable {
    public final BuildConfig receiver;
    public final Object value;
    public final int kind;

    public DispatchTask(BuildConfig receiver, Object value, int kind) {
        this.receiver = receiver;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        BuildConfig.a(receiver, value);
    }
}
