/*
 * Combines an email and its confirmation, a mobile number with its service provider, and a nested
 * SetLoginForm, so one object carries both contact details and login credentials.
 */
package com.cymelia.epc.way2go.model;

import java.io.Serializable;

public class SetEmailForm implements Serializable {
    /**
     * Kept apart from email; the class never checks that the two are equal.
     */
    private String confirmEmail;
    private String email;
    /**
     * Null until setSetLoginForm is called; SetNewUserAuthForm reaches the login data through this
     * field.
     */
    private SetLoginForm setLoginForm;
    private String mobileServiceProvider;
    private String notifMobileNumber;

    public String getConfirmEmail() {
        return confirmEmail;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileServiceProvider() {
        return mobileServiceProvider;
    }

    public String getNotifMobileNumber() {
        return notifMobileNumber;
    }

    public SetLoginForm getSetLoginForm() {
        return setLoginForm;
    }

    public void setConfirmEmail(String confirmEmail) {
        this.confirmEmail = confirmEmail;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobileServiceProvider(String mobileServiceProvider) {
        this.mobileServiceProvider = mobileServiceProvider;
    }

    public void setNotifMobileNumber(String notifMobileNumber) {
        this.notifMobileNumber = notifMobileNumber;
    }

    public void setSetLoginForm(SetLoginForm setLoginForm) {
        this.setLoginForm = setLoginForm;
    }
}
