/*
 * Write-only request body whose setters store values as given, with no encryption here, so
 * password and touchId must arrive already encrypted. Unset fields stay null.
 */
package com.cymelia.epc.way2go.model;

/** Body of checkPassword: password and touchId are encryptAes values. */
public class CheckPasswordForm extends EncryptedModel {
    private String login;
    private String password;
    private String touchId;

    public void setLogin(String login) {
        this.login = login;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTouchId(String touchId) {
        this.touchId = touchId;
    }
}
