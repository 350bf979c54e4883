/*
 * Writes motion readings as nested JSON arrays: a appends one sensor's record to the sensors
 * array, passing each sample to a FloatArrayConsumer over its own samples builder, and b turns one
 * float array into an inner array of numbers.
 */
package com.welrorel.protection.b;

import app.protection.handlers.FloatArrayConsumer;

import com.welrorel.protection.json.JsonArrayBuilder;
import com.welrorel.protection.util.SampleRecorder;

/**
 * Writes one sensor's readings: [type, rate, start time, [[values]...]].
 */
public final class Protection {
    public static void a(Protection protection, JsonArrayBuilder sensors, SampleRecorder recorder) {
        JsonArrayBuilder samples = JsonArrayBuilder.create();
        recorder.getSamples().forEach(new FloatArrayConsumer(samples));
        sensors.add(JsonArrayBuilder.create().addNumber(recorder.getType()).addNumber(recorder.getRate())
                .addNumber(recorder.getStartTime()).add(samples.build()).build());
    }

    public static void b(JsonArrayBuilder samples, float[] values) {
        JsonArrayBuilder sample = JsonArrayBuilder.create();
        // Values keep their order; an empty array adds an empty inner array.
        for (float value : values) {
            sample.addNumber(value);
        }
        samples.add(sample.build());
    }
}
