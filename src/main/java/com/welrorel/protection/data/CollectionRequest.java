package com.welrorel.protection.data;

import com.welrorel.protection.functional.Option;
import com.welrorel.protection.http.Response;
import com.welrorel.protection.model.Checks;

/**
 * What a collection is asked with: the pending integrity check results and the TLS details of
 * the exchange, if any.
 */
public final class CollectionRequest {
    public final Checks checks;
    public final Option<Response> metadata;

    public CollectionRequest(Checks checks, Option<Response> metadata) {
        this.checks = checks;
        this.metadata = metadata;
    }
}
