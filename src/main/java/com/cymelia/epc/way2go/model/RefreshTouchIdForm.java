package com.cymelia.epc.way2go.model;

/** Body of refreshTouchID: the stored biometric token as an encryptAes value. */
public class RefreshTouchIdForm extends EncryptedModel {
    private String oldToken;

    public void setOldToken(String oldToken) {
        this.oldToken = oldToken;
    }
}
