package com.welrorel.protection.model;

import com.welrorel.protection.functional.Option;
import com.welrorel.protection.functional.ValueList;

/**
 * What answers a challenge: the fingerprint collected for it and the motion readings, if the
 * sensors gave any.
 */
public final class Solver {
    public final Fingerprint getToken;
    public final Option<ValueList> Protection;

    public Solver(Fingerprint fingerprint, Option<ValueList> readings) {
        this.getToken = fingerprint;
        this.Protection = readings;
    }
}
