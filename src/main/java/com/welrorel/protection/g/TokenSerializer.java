/*
 * Builds the token JSON: "token" carries the token value and "expires_in" its expiry as a number.
 * "debug_information" is added through ConfigCallback variant 1 only when the token holds debug
 * information. addDebugInformation is the entry point that callback calls. Both paths also advance
 * the class's two static counters by fixed offsets.
 */
package com.welrorel.protection.g;

import org.json.JSONObject;
import com.welrorel.protection.token.Token;

import com.welrorel.protection.json.JsonObjectBuilder;
import com.welrorel.protection.model.DebugInformation;

public final class TokenSerializer {
    // Counters scrambled on each call to drive the opaque branch checks.
    private static int branchState;
    private static int branchSeed = 1;

    private static void putDebugInformation(JsonObjectBuilder builder, DebugInformation debugInformation) {
        int i = branchSeed;
        // Doubled OR minus XOR gives i + 51; with branchSeed 1 that is 52, so branchState becomes
        // 52 and i2 is 0.
        int i1 = ((i ^ 0x33 | i & 0x33) << 1) - (~i & 0x33 | i & ~0x33);
        branchState = i1 % 128;
        int i2 = i1 % 2;
        builder.putString("debug_information", debugInformation.value);
        if (i2 != 0) {
            int i3 = 74 / 0;
        }
    }

    public static void addDebugInformation(JsonObjectBuilder builder, DebugInformation debugInformation) {
        putDebugInformation(builder, debugInformation);
    }

    public static JSONObject toJson(Token failureResponse) {
        int i = branchSeed;
        int i1 = i & 0xb;
        // Reduces to i + 11; seed 1 gives 12.
        int i2 = i1 - ~(i ^ 0xb | i1) - 1;
        branchState = i2 % 128;
        int i3 = i2 % 2;
        JsonObjectBuilder build = JsonObjectBuilder.create()
                .putString("token", failureResponse.value).putNumber("expires_in", Integer.valueOf(failureResponse.expiresIn));
        // Skipped when the Option is empty, so the key is then absent.
        failureResponse.debugInformation.ifPresent(new ConfigCallback(build, 1));
        JSONObject token = build.build();
        int i4 = branchState;
        int i5 = (i4 & ~0x3b | ~i4 & 0x3b) + ((i4 & 0x3b) << 1);
        branchSeed = i5 % 128;
        if (i5 % 2 == 0) {
            int i6 = 66 / 0;
        }
        return token;
    }
}
