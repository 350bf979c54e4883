/*
 * Serializable result made of two Boolean flags, responseStatus and showCardSuspend, each with a
 * plain getter and setter.
 */
package com.cymelia.epc.way2go.model.v2;

import java.io.Serializable;

public class PinChangeInfo extends BaseInfo implements Serializable {

    /**
     * These are boxed Booleans that stay null until set, so unboxing an unset flag in a condition
     * throws NullPointerException.
     */
    private Boolean responseStatus;
    private Boolean showCardSuspend;
    public Boolean getResponseStatus() {
        return responseStatus;
    }

    public Boolean getShowCardSuspend() {
        return showCardSuspend;
    }

    public void setResponseStatus(Boolean responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void setShowCardSuspend(Boolean showCardSuspend) {
        this.showCardSuspend = showCardSuspend;
    }
}
