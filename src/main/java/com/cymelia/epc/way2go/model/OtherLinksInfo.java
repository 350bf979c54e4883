/*
 * Adds an OtherLink array to what BaseInfo provides; the setter keeps the caller's array reference
 * and the getter returns that same array.
 */
package com.cymelia.epc.way2go.model;

import com.cymelia.epc.way2go.model.v2.BaseInfo;

public class OtherLinksInfo extends BaseInfo {

    private OtherLink[] otherLinks;

    public OtherLink[] getOtherLinks() {
        return otherLinks;
    }

    public void setOtherLinks(OtherLink[] otherLinks) {
        this.otherLinks = otherLinks;
    }
}
