package com.welrorel.protection.exchange;

import com.welrorel.protection.functional.Option;
import com.welrorel.protection.http.Response;
import com.welrorel.protection.model.Checks;

/**
 * What a Solver is made from: the client's check results, the TLS details of the challenge
 * response and the challenge itself.
 */
public final class SolverParams {
    public final Checks clientInfo;
    public final Option<Response> details;
    public final ChallengeResponse response;

    public SolverParams(Checks clientInfo, Option<Response> details, ChallengeResponse response) {
        this.clientInfo = clientInfo;
        this.details = details;
        this.response = response;
    }
}
