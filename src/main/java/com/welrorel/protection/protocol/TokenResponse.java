package com.welrorel.protection.protocol;

import com.welrorel.protection.functional.Option;
import com.welrorel.protection.token.Token;

/**
 * The server's answer to a solved challenge: the token, if one was given, and for how many
 * seconds the answer holds.
 */
public final class TokenResponse {
    public final Option<Token> token;
    public final long expiresIn;

    public TokenResponse(Option<Token> token, long expiresIn) {
        this.token = token;
        this.expiresIn = expiresIn;
    }
}
