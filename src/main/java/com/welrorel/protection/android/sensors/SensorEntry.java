/*
 * Receives events from one Android sensor and records them in a SampleRecorder tied to that
 * sensor's type. BiometricsManager calls register with a handler; this resets the recorder and
 * routes callbacks to that handler's thread. Each onSensorChanged then appends one timestamped
 * sample. Rotation-vector events are turned into orientation angles, and other events' values are
 * copied as they are. getSource exposes the recorder so the samples can be read back.
 */
package com.welrorel.protection.android.sensors;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import com.welrorel.protection.util.SampleRecorder;

public final class SensorEntry implements SensorEventListener {
    /**
     * Owns the samples for this listener; its type decides which default sensor register asks for.
     */
    private final SampleRecorder sensorSource;
    // Mixing counters updated on every call; their parity picks between equivalent and trapping paths.
    private static int savedCounter;
    private static int counter;

    static {
        savedCounter = 1;
    }

    public SensorEntry(int sensorType) {
        this.sensorSource = new SampleRecorder(sensorType);
    }

    public final void register(SensorManager sensorManager, Handler handler) {
        counter = ((savedCounter ^ 57) + ((savedCounter & 57) << 1)) % 128;
        if (counter % 2 != 0) {
            // The third argument is the sampling delay: 0 is SENSOR_DELAY_FASTEST and 1 is
            // SENSOR_DELAY_GAME, chosen by the counter's parity.
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(this.sensorSource.getType()), 0, handler);
        } else {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(this.sensorSource.getType()), 1, handler);
        }
        // Resetting here drops samples from any earlier run, so each registration starts with an
        // empty recorder.
        this.sensorSource.reset();
        savedCounter = (counter + 43) % 128;
    }

    public final SampleRecorder getSource() {
        SampleRecorder result;
        int sum = (counter & 42) + (counter | 42);
        savedCounter = (~sum + (sum << 1)) % 128;
        if (savedCounter % 2 == 0) {
            result = this.sensorSource;
            int trap = 98 / 0;
        } else {
            result = this.sensorSource;
        }
        int flipped = savedCounter ^ 103;
        int doubled = (savedCounter & 103 | flipped) << 1;
        int negated = -flipped;
        counter = (((doubled | negated) << 1) - (doubled ^ negated)) % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return result;
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        float[] result;
        int shifted = counter + 126;
        savedCounter = (~shifted + (shifted << 1)) % 128;
        SampleRecorder orientationSource = this.sensorSource;
        // The event timestamp, in nanoseconds as Android reports it, is stored with the sample.
        long timestamp = sensorEvent.timestamp;
        // Type 11 is the rotation vector, whose raw values are converted to angles instead of
        // being stored directly.
        if (sensorEvent.sensor.getType() == 11) {
            counter = ((savedCounter & 43) + (savedCounter | 43)) % 128;
            if (counter % 2 != 0) {
                float[] gravity = new float[85];
                SensorManager.getRotationMatrixFromVector(gravity, sensorEvent.values);
                result = new float[2];
                SensorManager.getOrientation(gravity, result);
            } else {
                // A 9-element rotation matrix built from the rotation vector feeds getOrientation,
                // which fills azimuth, pitch and roll in radians.
                float[] gravity = new float[9];
                SensorManager.getRotationMatrixFromVector(gravity, sensorEvent.values);
                result = new float[3];
                SensorManager.getOrientation(gravity, result);
            }
            int shared = counter & 103;
            int doubled = (counter ^ 103 | shared) << 1;
            int negated = -((counter | 103) & ~shared);
            savedCounter = ((doubled & negated) + (negated | doubled)) % 128;
        } else {
            // Values are cloned because the framework may reuse the event's array. Other sensors'
            // readings are stored unchanged, for example the three gyroscope axes in rad/s.
            result = sensorEvent.values.clone();
            int shared = savedCounter & 97;
            int rest = (savedCounter | 97) & ~shared;
            int doubled = -(-(shared << 1));
            counter = ((rest & doubled) + (rest | doubled)) % 128;
        }
        // Exactly one sample is appended per event, whichever branch produced it.
        orientationSource.addSample(timestamp, result);
        int low = savedCounter & 1;
        counter = (low - ~(savedCounter ^ 1 | low) - 1) % 128;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Accuracy changes are ignored; only the shared counter moves.
        savedCounter = (((counter | 29) << 1) - (counter ^ 29)) % 128;
    }
}
