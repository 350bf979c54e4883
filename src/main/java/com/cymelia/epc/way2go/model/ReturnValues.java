/*
 * Holds a disable status, a touch id and a user id as three independent strings; each setter
 * stores its argument unchanged and nothing is checked or derived.
 */
package com.cymelia.epc.way2go.model;

import java.io.Serializable;

public class ReturnValues implements Serializable {

    private String disableStatus;
    private String touchId;
    private String userId;

    public String getDisableStatus() {
        return disableStatus;
    }

    public String getTouchId() {
        return touchId;
    }

    public String getUserId() {
        return userId;
    }

    public void setDisableStatus(String s) {
        this.disableStatus = s;
    }

    public void setTouchId(String s) {
        this.touchId = s;
    }

    public void setUserId(String s) {
        this.userId = s;
    }
}
