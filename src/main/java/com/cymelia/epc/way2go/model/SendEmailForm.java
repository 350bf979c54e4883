/*
 * Holds an email's subject, message body and the address in notifEmail as three strings; it has no
 * parent class and is not Serializable.
 */
package com.cymelia.epc.way2go.model;

public class SendEmailForm {

    private String message;
    private String notifEmail;
    private String subject;

    public String getMessage() {
        return message;
    }

    public String getNotifEmail() {
        return notifEmail;
    }

    public String getSubject() {
        return subject;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNotifEmail(String notifEmail) {
        this.notifEmail = notifEmail;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
