/*
 * Parsed app configuration with read-only getters. Unset booleans read false, so a switch missing
 * from the file is off, and missing lists come back null, not empty.
 */
package com.cymelia.epc.way2go.model.v2;

import java.util.List;

/** The app configuration file (mobile_app_config.json): feature switches, states, versions. */
public class Configuration extends BaseInfo {
    private boolean showCancelCard;
    private boolean showCancelReplaceCard;
    private boolean accessFlag;
    private boolean enableWAF;
    /**
     * The held list itself is returned, not a copy.
     */
    private List<String> states;
    private List<Versions> versions;

    public boolean isShowCancelCard() {
        return showCancelCard;
    }

    public boolean isShowCancelReplaceCard() {
        return showCancelReplaceCard;
    }

    public boolean isAccessFlag() {
        return accessFlag;
    }

    public boolean isEnableWAF() {
        return enableWAF;
    }

    public List<String> getStates() {
        return states;
    }

    public List<Versions> getVersions() {
        return versions;
    }
}
