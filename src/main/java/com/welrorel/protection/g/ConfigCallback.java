/*
 * Adapts several JSON field writers to the Receiver interface, so an Option's ifPresent adds a
 * field only when it holds a value. The variant picks the writer and the value is cast to that
 * writer's type. Variants 0 to 4 write cipher suite, debug information, debug key, sbs and old
 * token. Any other variant also writes the old token.
 */
package com.welrorel.protection.g;

import com.welrorel.protection.token.Token;

import com.welrorel.protection.crypto.Sbs;
import com.welrorel.protection.functional.Receiver;
import com.welrorel.protection.json.JsonObjectBuilder;
import com.welrorel.protection.model.DebugInformation;
import com.welrorel.protection.model.DebugKey;

// Adds the accepted value to the builder with the writer selected by variant.
public final class ConfigCallback implements Receiver {
    public final int variant;
    public final JsonObjectBuilder config;

    public ConfigCallback(JsonObjectBuilder config, int variant) {
        this.variant = variant;
        this.config = config;
    }

    @Override
    public final void accept(Object value) {
        int variant = this.variant;
        JsonObjectBuilder config = this.config;
        // A value of the wrong type fails at the cast with ClassCastException before anything is
        // written.
        switch (variant) {
            case 0:
                TokenRequest.addCipherSuite(config, (String) value);
                return;
            case 1:
                TokenSerializer.addDebugInformation(config, (DebugInformation) value);
                return;
            case 2:
                ChallengeAnswerSerializer.addDebugKey(config, (DebugKey) value);
                return;
            case 3:
                ChallengeAnswerSerializer.addSbs(config, (Sbs) value);
                return;
            case 4:
                ManifestSerializer.addOldToken(config, (Token) value);
                return;
            // ManifestSerializer passes 5 on one of its paths; that lands here and acts as variant
            // 4.
            default:
                ManifestSerializer.addOldToken(config, (Token) value);
                return;
        }
    }
}
