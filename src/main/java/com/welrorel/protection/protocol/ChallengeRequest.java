package com.welrorel.protection.protocol;

import com.welrorel.protection.functional.Option;

/**
 * Asks for a challenge, naming the answer that gave the previous token, if any.
 */
public final class ChallengeRequest {
    public final Option<TokenResponse> previous;

    public ChallengeRequest(Option<TokenResponse> previous) {
        this.previous = previous;
    }
}
