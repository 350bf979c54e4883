package com.welrorel.protection.protocol;

import com.welrorel.protection.client.Client;
import com.welrorel.protection.functional.Option;
import com.welrorel.protection.model.Attributes;
import com.welrorel.protection.model.BuildConfig;

/**
 * The solved challenge sent back: the challenge id, the solution and what the caller adds.
 */
public final class VerificationRequest {
    public final String id;
    public final BuildConfig solution;
    public final Option<Attributes> attributes;
    public final Option<Client> client;

    public VerificationRequest(String id, BuildConfig solution, Option<Attributes> attributes, Option<Client> client) {
        this.id = id;
        this.solution = solution;
        this.attributes = attributes;
        this.client = client;
    }
}
