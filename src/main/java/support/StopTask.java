/*
 * Wraps one stop of a sensor collection run as a Callable. call passes the manager and its handler
 * thread to the static BiometricsManager.stopListening and returns its result.
 */
package support;

import android.os.HandlerThread;

import com.welrorel.protection.android.sensors.BiometricsManager;

import java.util.concurrent.Callable;

/**
 * Ends a sensor collection run and returns its readings.
 */
public final class StopTask implements Callable {
    public final BiometricsManager manager;
    public final int kind;
    public final HandlerThread thread;

    public StopTask(BiometricsManager manager, int kind, HandlerThread thread) {
        this.manager = manager;
        this.kind = kind;
        this.thread = thread;
    }

    @Override
    public final Object call() {
        // The readings come back as the Callable's result.
        return BiometricsManager.stopListening(manager, thread);
    }
}
