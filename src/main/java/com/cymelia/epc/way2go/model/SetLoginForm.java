/*
 * Holds the values for setting up a login under EncryptedModel: card number and CVV, a captcha
 * question id and chosen option id, a language id, the login name and a new password with its
 * confirmation. Every accessor reads or replaces one field without checks.
 */
package com.cymelia.epc.way2go.model;

import java.io.Serializable;

public class SetLoginForm extends EncryptedModel implements Serializable {
    /**
     * Both captcha ids are kept as strings; nothing here checks that the option belongs to the
     * question.
     */
    private String captchaOptionId;
    private String captchaQuestionId;
    private String cardNbr;
    private String cvv;
    /**
     * Primitive int, so it is 0 until setLanguageId runs.
     */
    private int languageId;
    private String login;
    /**
     * Stored separately from newPassword; whether the pair matches is not checked in this class.
     */
    private String newConfirmPasswd;
    private String newPassword;

    public String getCaptchaOptionId() {
        return captchaOptionId;
    }

    public String getCaptchaQuestionId() {
        return captchaQuestionId;
    }

    public String getCardNbr() {
        return cardNbr;
    }

    public String getCvv() {
        return cvv;
    }

    public int getLanguageId() {
        return languageId;
    }

    public String getLogin() {
        return login;
    }

    public String getNewConfirmPasswd() {
        return newConfirmPasswd;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setCaptchaOptionId(String captchaOptionId) {
        this.captchaOptionId = captchaOptionId;
    }

    public void setCaptchaQuestionId(String captchaQuestionId) {
        this.captchaQuestionId = captchaQuestionId;
    }

    public void setCardNbr(String cardNbr) {
        this.cardNbr = cardNbr;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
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
