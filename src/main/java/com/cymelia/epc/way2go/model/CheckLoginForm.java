package com.cymelia.epc.way2go.model;

/** Body of getAuthInfo: the login id. */
public class CheckLoginForm {
    private String login;

    public CheckLoginForm(String login) {
        this.login = login;
    }
}
