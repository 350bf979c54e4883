/*
 * Collects gyroscope and rotation-vector readings for one second and returns them as a ValueList.
 * create builds the single instance from the system sensor service. start registers each
 * SensorEntry on a new handler thread and schedules a StopTask for 1000 ms later. stopListening
 * unregisters the listeners, quits that thread and caches the mapped readings. getResult returns
 * either that cached list or the pending future; the fields result and pendingTask carry this
 * state between calls.
 */
package com.welrorel.protection.android.sensors;

import android.content.Context;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import lambda.ArgumentKey;
import support.ListenerMapper;
import support.StopTask;

import com.welrorel.protection.collection.DataCollector;
import com.welrorel.protection.functional.Option;
import com.welrorel.protection.functional.Result;
import com.welrorel.protection.functional.ValueList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public final class BiometricsManager implements DataCollector {
    // Mixing counters updated on every call; their parity picks between equivalent and trapping paths.
    private static int counter = 1;
    private static int savedCounter = 0;
    /**
     * Holds the instance made by create; once it is set, later create calls return a failure.
     */
    private static Option<BiometricsManager> instance;
    private final SensorManager sensorManager;
    private final List<SensorEntry> sensors;
    /**
     * Single-thread scheduler, used here only to fire the one-second StopTask.
     */
    private ScheduledExecutorService executor;
    /**
     * Future of the scheduled StopTask; empty until start runs.
     */
    private Option<Future<ValueList>> pendingTask;
    /**
     * Readings cached by unregisterAll. It is cleared at each start, so while sensors are
     * listening getResult falls back to pendingTask.
     */
    private Option<ValueList> result;

    static {
        savedCounter = (((counter | 11) << 1) - (~counter & 11 | counter & ~11)) % 128;
        if (savedCounter % 2 != 0) {
            int trap = 40 / 0;
        }
        instance = Option.empty();
    }

    private BiometricsManager(SensorManager sensorManager) {
        this.sensors = new ArrayList<>();
        this.executor = Executors.newScheduledThreadPool(1);
        this.pendingTask = Option.empty();
        this.result = Option.empty();
        this.sensorManager = sensorManager;
        // Types 4 and 11 are the gyroscope and rotation-vector types of android.hardware.Sensor;
        // the order in this list sets the order of readings in the ValueList.
        this.sensors.add(new SensorEntry(4));
        this.sensors.add(new SensorEntry(11));
    }

    private ValueList unregisterAll(HandlerThread handlerThread) {
        int shared = savedCounter & 103;
        int merged = savedCounter ^ 103 | shared;
        counter = (((shared | merged) << 1) - (merged ^ shared)) % 128;
        savedCounter = (counter + 27) % 128;
        // Listeners are detached before the handler thread quits, so no more samples are delivered
        // to a looper that is shutting down.
        for (SensorEntry it : this.sensors) {
            int low = savedCounter & 5;
            int high = savedCounter ^ 5 | low;
            counter = (((low | high) << 1) - (high ^ low)) % 128;
            sensorManager.unregisterListener(it);
            if (counter % 2 == 0) {
                int trap = 91 / 0;
            }
        }
        handlerThread.quit();
        // Each SensorEntry is mapped through ListenerMapper in list order. The list is stored
        // before it is returned, so getResult can serve it without going through the future.
        ValueList readings = new ValueList((List) this.sensors.stream().map(new ListenerMapper()).collect(Collectors.toList()));
        this.result = Option.of(readings);
        savedCounter = (((counter | 31) << 1) - ~-(~counter & 31 | counter & ~31) - 1) % 128;
        if (savedCounter % 2 != 0) {
            int trap = 77 / 0;
        }
        return readings;
    }

    /**
     * Expects the HandlerThread that start created, because it quits that thread.
     */
    public static ValueList stopListening(BiometricsManager biometricsManager, HandlerThread handlerThread) {
        return biometricsManager.unregisterAll(handlerThread);
    }

    /**
     * Returns a failure instead of throwing when an instance already exists. The context is used
     * only to look up the "sensor" system service, which is Context.SENSOR_SERVICE.
     */
    public static Result<BiometricsManager, IllegalStateException> create(Context context) {
        counter = ((savedCounter ^ 100) + ((savedCounter & 100) << 1) - 1) % 128;
        Result<BiometricsManager, IllegalStateException> parseTemplate;
        if (instance.isPresent()) {
            parseTemplate = Result.failure(new IllegalStateException("Attempted to initialise second instance of BiometricsManager."));
            int doubled = (counter ^ 35 | counter & 35) << 1;
            int negated = -(~counter & 35 | counter & ~35);
            savedCounter = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
            if (savedCounter % 2 != 0) {
                throw null;
            }
            return parseTemplate;
        }
        BiometricsManager biometricsManager = new BiometricsManager((SensorManager) context.getSystemService("sensor"));
        // The instance is recorded before success is returned, so any later call sees it and
        // fails.
        instance = Option.of(biometricsManager);
        parseTemplate = Result.success(biometricsManager);
        counter = ((savedCounter ^ 39) + ((savedCounter & 39) << 1)) % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return parseTemplate;
    }

    @Override
    public final void start() {
        // Clearing the cached readings makes getResult return the new pending future instead of
        // the list from the previous run.
        this.result = Option.empty();
        // Sensor callbacks are delivered through the handler on this thread's looper, which keeps
        // sensor work off the caller's thread.
        HandlerThread handlerThread = new HandlerThread("BackgroundHandler");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        Handler handler = new Handler(looper);
        savedCounter = ((counter & 101) + (counter | 101)) % 128;
        for (SensorEntry it : this.sensors) {
            int shared = savedCounter & 79;
            int merged = -(-(savedCounter ^ 79 | shared));
            counter = ((shared ^ merged) + ((merged & shared) << 1)) % 128;
            it.register(this.sensorManager, handler);
            if (counter % 2 == 0) {
                int trap = 46 / 0;
            }
        }
        // After 1000 ms the StopTask runs on the executor with this manager and the handler
        // thread. Its Future is kept so callers can wait for the readings.
        this.pendingTask = Option.of(this.executor.schedule(new StopTask(this, 0, handlerThread), 1000, TimeUnit.MILLISECONDS));
        savedCounter = ((-1 << 1) - ~(counter + 42)) % 128;
    }

    @Override
    public final Option<Future<ValueList>> getResult() {
        Option<Future<ValueList>> pendingTask;
        counter = ((savedCounter & 61) + (savedCounter | 61)) % 128;
        if (counter % 2 == 0) {
            this.result.isPresent();
            throw null;
        }
        // A cached list is wrapped through ArgumentKey(15) into an Option of Future. Otherwise the
        // future from start is returned, which is empty if start has never run.
        if (this.result.isPresent()) {
            int shared = savedCounter & 61;
            int rest = (savedCounter | 61) & ~shared;
            int doubled = -(-(shared << 1));
            counter = ((rest & doubled) + (rest | doubled)) % 128;
            pendingTask = this.result.map(new ArgumentKey(15));
            int low = counter & 11;
            int doubledHigh = (counter ^ 11 | low) << 1;
            int negated = -((counter | 11) & ~low);
            savedCounter = (((doubledHigh | negated) << 1) - (negated ^ doubledHigh)) % 128;
        } else {
            pendingTask = this.pendingTask;
            int flipped = counter & ~97 | ~counter & 97;
            int doubled = (counter & 97) << 1;
            savedCounter = ((flipped & doubled) + (doubled | flipped)) % 128;
            if (savedCounter % 2 != 0) {
                throw null;
            }
        }
        return pendingTask;
    }
}
