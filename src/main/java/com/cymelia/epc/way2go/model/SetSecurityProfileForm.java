/*
 * Pairs a SecurityProfileCommonForm with a SetNewUserAuthForm, so one object links the security
 * question data to the auth, email and login forms below it.
 */
package com.cymelia.epc.way2go.model;

import java.io.Serializable;

public class SetSecurityProfileForm implements Serializable {

    private SecurityProfileCommonForm secProfileCommonForm;
    private SetNewUserAuthForm sAuthForm;

    public SecurityProfileCommonForm getSecProfileCommonForm() {
        return this.secProfileCommonForm;
    }

    /**
     * Accessor names keep the field's lowercase s, giving getsAuthForm and setsAuthForm.
     */
    public SetNewUserAuthForm getsAuthForm() {
        return this.sAuthForm;
    }

    public void setSecProfileCommonForm(SecurityProfileCommonForm secProfileCommonForm) {
        this.secProfileCommonForm = secProfileCommonForm;
    }

    public void setsAuthForm(SetNewUserAuthForm sAuthForm) {
        this.sAuthForm = sAuthForm;
    }
}
