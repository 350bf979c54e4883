/*
 * Builds the JSON object for a manifest. "application_manifest" carries the manifest value, and
 * when the request's optional token is present, "old_token" carries that token's value through
 * ConfigCallback. putOldToken is reached only through addOldToken, which ConfigCallback calls. The
 * static counters pick the path in toJson, and both paths write the same fields.
 */
package com.welrorel.protection.g;

import org.json.JSONObject;
import com.welrorel.protection.token.Token;

import com.welrorel.protection.json.JsonObjectBuilder;
import com.welrorel.protection.model.Manifest;

public final class ManifestSerializer {
    // Counters scrambled on each call to drive the opaque branch checks.
    private static int branchState;
    private static int branchSeed = 1;

    public static JSONObject toJson(Manifest manifestResponse, TokenRequest builder) {
        int i = branchSeed;
        int i1 = i & 0x11;
        int i2 = -(-(i ^ 0x11 | i1));
        // The steps reduce to i + 17; with branchSeed 1 that is 18, which is even, so the else
        // path runs.
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        branchState = i3 % 128;
        JSONObject json;
        if (i3 % 2 != 0) {
            JsonObjectBuilder config = JsonObjectBuilder.create()
                    .putString("application_manifest", manifestResponse.value);
            // Variant 5 falls to ConfigCallback's default, the same old-token writer as variant 4.
            builder.values.ifPresent(new ConfigCallback(config, 5));
            json = config.build();
            int i4 = 14 / 0;
        } else {
            JsonObjectBuilder config = JsonObjectBuilder.create()
                    .putString("application_manifest", manifestResponse.value);
            // Adds "old_token" only when the request's Option holds a token.
            builder.values.ifPresent(new ConfigCallback(config, 4));
            json = config.build();
        }
        return json;
    }

    public static void addOldToken(JsonObjectBuilder builder, Token manifest) {
        putOldToken(builder, manifest);
    }

    private static void putOldToken(JsonObjectBuilder builder, Token manifest) {
        // (-1 << 1) - ~x equals x - 1, so i is branchSeed + 79; seed 1 gives 80.
        int i = (-1 << 1) - ~(branchSeed + 80);
        branchState = i % 128;
        int i1 = i % 2;
        builder.putString("old_token", manifest.value);
        int i2 = branchState;
        int i3 = i2 | 0x5f;
        int i4 = i3 << 1;
        int i5 = -(~(i2 & 0x5f) & i3);
        // i4 + i5 reduces to i2 + 95, the next branchSeed.
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        branchSeed = i6 % 128;
        if (i6 % 2 == 0) {
            throw null;
        }
    }
}
