/*
 * Copies every entry of the Tracer's durations map into a fresh JSONObject; an empty map gives an
 * empty object.
 */
package com.welrorel.protection.g;

import com.welrorel.protection.model.Metric;
import com.welrorel.protection.trace.Tracer;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Writes the step timings of a Tracer as {metric name: milliseconds}.
 */
public final class removeErrorHandler {
    private removeErrorHandler() {
    }

    public static JSONObject getToken(Tracer tracer) {
        JSONObject timings = new JSONObject();
        try {
            for (Map.Entry<Metric, Long> entry : tracer.getDurations().entrySet()) {
                timings.put(entry.getKey().name(), entry.getValue().longValue());
            }
        } catch (JSONException e) {
            // JSONException is checked, so it is wrapped to keep the method free of a throws
            // clause.
            throw new IllegalStateException(e);
        }
        return timings;
    }
}
