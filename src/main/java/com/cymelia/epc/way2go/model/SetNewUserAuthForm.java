/*
 * Groups an AuthTypeCommonForm with a SetEmailForm, which in turn holds a SetLoginForm, so one
 * object carries the auth, contact and login parts of a new-user setup.
 */
package com.cymelia.epc.way2go.model;

import java.io.Serializable;

public class SetNewUserAuthForm implements Serializable {
    private AuthTypeCommonForm authTypeCommonForm;
    private SetEmailForm setEmailForm;

    public AuthTypeCommonForm getAuthTypeCommonForm() {
        return authTypeCommonForm;
    }

    public SetEmailForm getSetEmailForm() {
        return setEmailForm;
    }

    public void setAuthTypeCommonForm(AuthTypeCommonForm authTypeCommonForm) {
        this.authTypeCommonForm = authTypeCommonForm;
    }

    public void setSetEmailForm(SetEmailForm setEmailForm) {
        this.setEmailForm = setEmailForm;
    }
}
