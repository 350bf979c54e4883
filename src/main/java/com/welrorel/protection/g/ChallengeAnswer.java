/*
 * Holds one challenge answer: a session, an answer, an optional debug key and an optional sbs
 * value. parseChallenge builds a Challenge from the "session" and "question" strings of a JSON
 * object. equals and hashCode both use the session, answer and debug key and both leave out the
 * sbs value, which keeps them consistent with each other. Every method also rewrites the two
 * static counters from each other's values, so all instances and all calls share and change them.
 */
package com.welrorel.protection.g;

import org.json.JSONException;
import org.json.JSONObject;

import com.welrorel.protection.model.Challenge;
import com.welrorel.protection.crypto.Sbs;
import com.welrorel.protection.functional.Option;
import com.welrorel.protection.model.Answer;
import com.welrorel.protection.model.DebugKey;
import com.welrorel.protection.model.Question;
import com.welrorel.protection.model.Session;

public final class ChallengeAnswer {
    // Counters scrambled on each call to drive the opaque branch checks.
    private static int branchSeed = 1;
    private static int branchState;
    public Session session;
    /**
     * Holds an Answer despite its name; ChallengeAnswerSerializer encodes its text as the "answer"
     * field.
     */
    public Answer question;
    public Option<DebugKey> answerValues;
    /**
     * Not used by equals or hashCode, so two answers that differ only in sbs compare equal.
     */
    public Option<Sbs> tokenValues;

    public ChallengeAnswer(Session session, Answer question, Option<DebugKey> values, Option<Sbs> cookies) {
        this.session = session;
        this.question = question;
        this.answerValues = values;
        this.tokenValues = cookies;
    }

    public static Challenge parseChallenge(JSONObject jsonObject) throws JSONException {
        // getString throws JSONException when either key is missing, so no Challenge is built from
        // partial input.
        Challenge challenge = new Challenge(new Session(jsonObject.getString("session")),
                new Question(jsonObject.getString("question")));
        int seed = branchSeed;
        int i = seed & 0x55;
        // Together with the next two lines this adds the seed to 0x55, since (a & b) + (a | b)
        // equals a + b; with seed 1, i1 is 84, i2 is 2 and branchState becomes 86.
        int i1 = (seed | 0x55) & ~i;
        int i2 = -(-(i << 1));
        int i3 = (i1 & i2) + (i1 | i2);
        branchState = i3 % 128;
        int i4 = i3 % 2;
        return challenge;
    }

    @Override
    public final boolean equals(Object obj) {
        int seed = branchSeed;
        // XOR plus the doubled AND is the sum seed + 23, so a seed of 1 gives 24.
        int i = (seed ^ 0x17) + ((seed & 0x17) << 1);
        int i1 = i % 128;
        branchState = i1;
        int i2 = i % 2;
        boolean defaultResult = false;
        if (this == obj) {
            int i3 = seed & 0x41;
            int i4 = seed | 0x41;
            // Doubled OR minus XOR equals the sum, so i5 is seed + 65.
            int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
            int i6 = i5 % 128;
            branchState = i6;
            boolean result = i5 % 2 == 0 ? true : defaultResult;
            int i7 = ((i6 | 0x29) << 1) - (i6 ^ 0x29);
            branchSeed = i7 % 128;
            int i8 = i7 % 2;
            return result;
        }
        if (obj != null) {
            int i3 = (i1 | 0x35) << 1;
            int i4 = -(~i1 & 0x35 | i1 & ~0x35);
            // i3 plus i4 reduces to i1 + 53, the next branchSeed.
            int i5 = (i3 ^ i4) + ((i3 & i4) << 1);
            branchSeed = i5 % 128;
            if (i5 % 2 == 0) {
                obj.getClass();
                throw null;
            }
            Class otherClass = obj.getClass();
            // The check compares exact classes, so only another ChallengeAnswer can match.
            if (ChallengeAnswer.class == otherClass) {
                ChallengeAnswer challengeV10 = (ChallengeAnswer) obj;
                // Session is checked first and question second, so the later fields are only
                // compared once the earlier ones match.
                if (!session.equals(challengeV10.session)) {
                    int currentSeed = branchSeed;
                    int i6 = (currentSeed ^ 0x25) + ((currentSeed & 0x25) << 1);
                    int i7 = i6 % 128;
                    branchState = i7;
                    int i8 = i6 % 2;
                    int i9 = i7 & 0x33;
                    // AND plus OR again gives a sum, i7 + 51.
                    int i10 = i9 + (i7 ^ 0x33 | i9);
                    branchSeed = i10 % 128;
                    int i11 = i10 % 2;
                    return false;
                }
                if (!question.equals(challengeV10.question)) {
                    int state = branchState;
                    int i6 = state + 109;
                    branchSeed = i6 % 128;
                    boolean result = i6 % 2 == 0 ? true : defaultResult;
                    int i7 = ((state | 0x12) << 1) - (state ^ 0x12) - 1;
                    branchSeed = i7 % 128;
                    int i8 = i7 % 2;
                    return result;
                }
                // The last field decides the result once session and question match.
                boolean equals = answerValues.equals(challengeV10.answerValues);
                int state = branchState;
                int i6 = state & 0x77;
                int i7 = -(-(state ^ 0x77 | i6));
                // i6 + i7 reduces to state + 119.
                int i8 = (i6 & i7) + (i7 | i6);
                branchSeed = i8 % 128;
                if (i8 % 2 == 0) {
                    int i9 = 44 / 0;
                }
                return equals;
            }
        }
        int state = branchState;
        // Reduces to state + 11.
        int i3 = (state ^ 0xb) + ((state & 0xb) << 1);
        branchSeed = i3 % 128;
        int i4 = i3 % 2;
        return false;
    }

    @Override
    public final int hashCode() {
        int seed = branchSeed;
        int i = seed & 0x5d;
        // Reduces to seed + 93; with seed 1 branchState becomes 94.
        int i1 = ((seed | 0x5d) & ~i) - ~(i << 1) - 1;
        branchState = i1 % 128;
        int i2 = i1 % 2;
        int i3 = session.hashCode() * 31;
        int questionHash = question.hashCode();
        int i4 = i3 ^ questionHash;
        int i5 = -(-((i3 & questionHash) << 1));
        int i6 = ((i4 ^ i5) + ((i5 & i4) << 1)) * 31;
        int answerHash = answerValues.hashCode();
        int i7 = (i6 ^ answerHash) + ((answerHash & i6) << 1);
        int state = branchState;
        int i8 = state & 0x2d;
        // The negations cancel, so i9 is state + 45.
        int i9 = i8 - ~-(-(state ^ 0x2d | i8)) - 1;
        branchSeed = i9 % 128;
        if (i9 % 2 == 0) {
            int i10 = 10 / 0;
        }
        return i7;
    }

    public ChallengeAnswer() {}
}
