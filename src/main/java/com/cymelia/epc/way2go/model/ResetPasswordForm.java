/*
 * Holds card credentials, a login, a new password with its confirmation and a nested
 * AuthTypeCommonForm for a password reset; getters return and setters replace each field with no
 * checks.
 */
package com.cymelia.epc.way2go.model;

import java.io.Serializable;

public class ResetPasswordForm extends EncryptedModel implements Serializable {
    private String cardNbr;
    private String cvv;
    private String login;
    /**
     * Stored next to newPassword; nothing in this class compares the two, so a caller must do it.
     */
    private String newConfirmPasswd;
    private String newPassword;
    /**
     * Null until setAuthTypeCommonForm is called, since no constructor creates it.
     */
    private AuthTypeCommonForm authTypeCommonForm;


    public AuthTypeCommonForm getAuthTypeCommonForm() {
        return authTypeCommonForm;
    }

    public String getCardNbr() {
        return this.cardNbr;
    }

    public String getCvv() {
        return this.cvv;
    }

    public String getLogin() {
        return this.login;
    }

    public String getNewConfirmPasswd() {
        return this.newConfirmPasswd;
    }

    public String getNewPassword() {
        return this.newPassword;
    }

    public void setAuthTypeCommonForm(AuthTypeCommonForm authTypeCommonForm) {
        this.authTypeCommonForm = authTypeCommonForm;
    }

    public void setCardNbr(String cardNbr) {
        this.cardNbr = cardNbr;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setNewConfirmPasswd(String newConfirmPasswd) {
        this.newConfirmPasswd = newConfirmPasswd;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
