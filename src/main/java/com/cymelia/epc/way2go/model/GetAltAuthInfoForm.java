package com.cymelia.epc.way2go.model;

/** Body of getAltAuthInfo: the alternate-authentication mode label. */
public class GetAltAuthInfoForm {
    private String mode;

    public void setMode(String mode) {
        this.mode = mode;
    }
}
