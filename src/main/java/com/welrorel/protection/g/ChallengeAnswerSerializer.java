/*
 * Turns a ChallengeAnswer into a JSON object. The "session" field carries the session id and the
 * "answer" field carries the Encoder output for the answer text's UTF-8 bytes. The debug key and
 * sbs are added through ConfigCallback variants 2 and 3, and only when present. addDebugKey and
 * addSbs are the entry points those callbacks call. Each method also advances the class's two
 * static counters.
 */
package com.welrorel.protection.g;

import org.json.JSONObject;
import com.welrorel.protection.encoding.Encoder;

import com.welrorel.protection.model.Charsets;
import com.welrorel.protection.crypto.Sbs;
import com.welrorel.protection.json.JsonObjectBuilder;
import com.welrorel.protection.model.DebugKey;
import com.welrorel.protection.model.Holder;
import com.welrorel.protection.model.Answer;

import java.nio.charset.StandardCharsets;

public final class ChallengeAnswerSerializer {
    // Counters scrambled on each call to drive the opaque branch checks.
    private static int branchState;
    private static int branchSeed = 1;

    private static void putSbs(JsonObjectBuilder builder, Sbs results) {
        // The stored string is "1." followed by the Encoder output for the value's UTF-8 bytes.
        builder.putString("sbs",
                new Holder<>(new StringBuilder("1.")
                .append(Encoder.encode(results.value.getBytes(StandardCharsets.UTF_8))).toString()).value);
        int seed = branchSeed;
        // AND plus OR is the sum seed + 35; seed 1 gives 36.
        int i = (seed & 0x23) + (seed | 0x23);
        branchState = i % 128;
        if (i % 2 != 0) {
            int i1 = 83 / 0;
        }
    }

    private static void putDebugKey(JsonObjectBuilder builder, DebugKey debugKey) {
        int i = branchState;
        // Doubled OR minus XOR is i + 109; with branchState still 0, branchSeed becomes 109.
        int i1 = ((i ^ 0x6d | i & 0x6d) << 1) - (~i & 0x6d | i & ~0x6d);
        branchSeed = i1 % 128;
        int i2 = i1 % 2;
        builder.putString("debug_key", debugKey.value);
        if (i2 == 0) {
            throw null;
        }
        int seed = branchSeed;
        int i3 = seed & 0x59;
        // Reduces to seed + 89.
        int i4 = ((seed ^ 0x59 | i3) << 1) - ((seed | 0x59) & ~i3);
        branchState = i4 % 128;
        int i5 = i4 % 2;
    }

    public static JSONObject toJson(ChallengeAnswer token) {
        JsonObjectBuilder setter = JsonObjectBuilder.create()
                .putString("session", token.session.id);
        Answer answer = token.question;
        JsonObjectBuilder withAnswer = setter.putString("answer",
                new Holder<>(Encoder.encode(answer.text.getBytes(Charsets.UTF8))).value);
        // An empty Option skips its callback, so the "debug_key" and "sbs" keys appear only when
        // their values exist.
        token.answerValues.ifPresent(new ConfigCallback(withAnswer, 2));
        token.tokenValues.ifPresent(new ConfigCallback(withAnswer, 3));
        JSONObject json = withAnswer.build();
        int seed = branchSeed;
        // XOR plus doubled AND gives seed + 83.
        int i = (seed ^ 0x53) + ((seed & 0x53) << 1);
        branchState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return json;
    }

    public static void addSbs(JsonObjectBuilder builder, Sbs results) {
        putSbs(builder, results);
    }

    public static void addDebugKey(JsonObjectBuilder builder, DebugKey debugKey) {
        putDebugKey(builder, debugKey);
    }
}
