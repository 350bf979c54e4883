/*
 * Turns a Fingerprint into a JSONObject with one object for the device part and one for the
 * application part. Required fields are put directly, each raw Option goes through putPresent, and
 * lists are built into JSONArrays in their iteration order. Any JSONException is rethrown
 * unchecked, so callers get either a whole object or an IllegalStateException.
 */
package com.welrorel.protection.g;

import com.welrorel.protection.data.ApplicationData;
import com.welrorel.protection.data.DeviceData;
import com.welrorel.protection.functional.Option;
import com.welrorel.protection.http.Response;
import com.welrorel.protection.model.Fingerprint;
import com.welrorel.protection.model.SignatureDigest;
import com.welrorel.protection.signals.InterfaceInfo;
import com.welrorel.protection.stack.Frame;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;

/**
 * Writes a Fingerprint as {"device": {...}, "application": {...}}; absent values are left out.
 */
public final class protection {
    private protection() {
    }

    public static JSONObject Protection(Fingerprint fingerprint) {
        try {
            DeviceData device = fingerprint.device;
            JSONObject deviceJson = new JSONObject()
                    .put("width", device.widthPixels)
                    .put("height", device.heightPixels)
                    .put("device_flagged", device.deviceFlagged)
                    .put("secondary_device_flagged", device.secondaryDeviceFlagged)
                    .put("hook_flagged", device.hookFlagged)
                    .put("android_id", device.androidId)
                    .put("build", new JSONObject(device.buildProperties))
                    .put("installed_packages", device.installedPackages);
            putPresent(deviceJson, "accounts", device.accounts);
            if (device.network.isPresent()) {
                JSONArray interfaces = new JSONArray();
                // The raw Option is cast to Collection and each element to InterfaceInfo; an empty
                // collection still writes an empty network array.
                for (Object each : (Collection) device.network.get()) {
                    InterfaceInfo info = (InterfaceInfo) each;
                    // A missing interface name is written as an empty string rather than leaving
                    // the key out, so every entry has name, addresses and mtu.
                    interfaces.put(new JSONObject().put("name", info.name.orElse(""))
                            .put("addresses", new JSONArray(info.addresses)).put("mtu", info.mtu));
                }
                deviceJson.put("network", interfaces);
            }
            ApplicationData app = fingerprint.application;
            // The locale goes out through toString, so English (United States) becomes en_US.
            JSONObject appJson = new JSONObject()
                    .put("all_files_flagged", app.allFilesFlagged)
                    .put("application_flagged", app.applicationFlagged)
                    .put("apk_flagged", app.apkFlagged)
                    .put("debugger_flagged", app.debuggerFlagged)
                    .put("native_flagged", app.nativeFlagged)
                    .put("signed_flagged", app.signedFlagged)
                    .put("emulator_flagged", app.emulatorFlagged)
                    .put("any_failed", app.anyFailed)
                    .put("loaded_classes", app.loadedClasses)
                    .put("locale", app.locale.toString());
            putPresent(appJson, "installer", app.installer);
            putPresent(appJson, "permissions", app.permissions);
            putPresent(appJson, "last_update_time", app.lastUpdateTime);
            putPresent(appJson, "version_name", app.versionName);
            putPresent(appJson, "version_code", app.versionCode);
            putPresent(appJson, "first_install_time", app.firstInstallTime);
            putPresent(appJson, "apk_file_hash", app.apkFileHash);
            if (app.signatures.isPresent()) {
                JSONArray signatures = new JSONArray();
                // Only each SignatureDigest's value is written, in iteration order.
                for (Object each : (Iterable) app.signatures.get()) {
                    signatures.put(((SignatureDigest) each).value);
                }
                appJson.put("signatures", signatures);
            }
            JSONArray frames = new JSONArray();
            for (Frame frame : app.frames) {
                frames.put(new JSONArray().put(frame.className).put(frame.fileName).put(frame.methodName)
                        .put(frame.lineNumber));
            }
            appJson.put("frames", frames);
            if (app.metadata.isPresent()) {
                // The TLS details use TokenRequest's writer, nested under metadata.
                appJson.put("metadata", TokenRequest.toJson((Response) app.metadata.get()));
            }
            return new JSONObject().put("device", deviceJson).put("application", appJson);
        } catch (JSONException e) {
            // JSONException is checked, so it is wrapped for callers that declare none.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Keeps the key out entirely for an empty Option instead of writing null.
     */
    private static void putPresent(JSONObject json, String key, Option value) throws JSONException {
        if (value.isPresent()) {
            json.put(key, value.get());
        }
    }
}
