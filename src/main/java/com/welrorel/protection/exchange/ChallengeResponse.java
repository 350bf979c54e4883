package com.welrorel.protection.exchange;

import com.welrorel.protection.model.Challenge;

/**
 * A challenge as the server sends it, with the id the solution must name.
 */
public final class ChallengeResponse {
    public final String id;
    public final Challenge challenge;

    public ChallengeResponse(String id, Challenge challenge) {
        this.id = id;
        this.challenge = challenge;
    }
}
