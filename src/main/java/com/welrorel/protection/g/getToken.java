package com.welrorel.protection.g;

import app.protection.handlers.ProtectionConsumer;

import com.welrorel.protection.functional.Option;
import com.welrorel.protection.functional.ValueList;
import com.welrorel.protection.json.JsonArrayBuilder;

import org.json.JSONArray;

/**
 * Writes the motion readings as one array per sensor; no readings give an empty array.
 */
public final class getToken {
    private getToken() {
    }

    public static JSONArray protection(Option<ValueList> readings) {
        JsonArrayBuilder sensors = JsonArrayBuilder.create();
        if (readings.isPresent()) {
            readings.get().values.forEach(new ProtectionConsumer(new com.welrorel.protection.b.Protection(), sensors));
        }
        return sensors.build();
    }
}
