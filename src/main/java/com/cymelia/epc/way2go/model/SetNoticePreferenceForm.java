/*
 * Holds notification preferences: a notice type with email, mobile number and provider, phone
 * number, keyword and language, plus a separate statement notice type and email, and a nested
 * SetSecurityProfileForm. Through that nested form it reaches the security profile, auth, email
 * and login forms, so one object can carry the whole setup chain. All fields are strings or
 * references set one by one with no checks.
 */
package com.cymelia.epc.way2go.model;

import java.io.Serializable;

public class SetNoticePreferenceForm implements Serializable {

    private String mobileServiceProvider;
    /**
     * Independent of statementNoticeType, so general notices and statements can be given different
     * kinds and addresses.
     */
    private String noticeType;
    private String notifEmail;
    private String notifKeyword;
    /**
     * Kept as a String, not as a numeric id like languageId in the registration and login forms.
     */
    private String notifLanguage;
    private String notifMobileNumber;
    private String notifPhoneNumber;
    /**
     * Null until set; it links this form to SetSecurityProfileForm, whose sAuthForm leads on to
     * SetNewUserAuthForm.
     */
    private SetSecurityProfileForm securityProfileForm;
    private String statementNoticeType;
    /**
     * Kept apart from notifEmail; setting one never changes the other.
     */
    private String statementNotifEmail;

    public String getMobileServiceProvider() {
        return mobileServiceProvider;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public String getNotifEmail() {
        return notifEmail;
    }

    public String getNotifKeyword() {
        return notifKeyword;
    }

    public String getNotifLanguage() {
        return notifLanguage;
    }

    public String getNotifMobileNumber() {
        return notifMobileNumber;
    }

    public String getNotifPhoneNumber() {
        return notifPhoneNumber;
    }

    public SetSecurityProfileForm getSecurityProfileForm() {
        return securityProfileForm;
    }

    public String getStatementNoticeType() {
        return statementNoticeType;
    }

    public String getStatementNotifEmail() {
        return statementNotifEmail;
    }

    public void setMobileServiceProvider(String mobileServiceProvider) {
        this.mobileServiceProvider = mobileServiceProvider;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public void setNotifEmail(String notifEmail) {
        this.notifEmail = notifEmail;
    }

    public void setNotifKeyword(String notifKeyword) {
        this.notifKeyword = notifKeyword;
    }

    public void setNotifLanguage(String notifLanguage) {
        this.notifLanguage = notifLanguage;
    }

    public void setNotifMobileNumber(String notifMobileNumber) {
        this.notifMobileNumber = notifMobileNumber;
    }

    public void setNotifPhoneNumber(String notifPhoneNumber) {
        this.notifPhoneNumber = notifPhoneNumber;
    }

    public void setSecurityProfileForm(SetSecurityProfileForm securityProfileForm) {
        this.securityProfileForm = securityProfileForm;
    }

    public void setStatementNoticeType(String statementNoticeType) {
        this.statementNoticeType = statementNoticeType;
    }

    public void setStatementNotifEmail(String statementNotifEmail) {
        this.statementNotifEmail = statementNotifEmail;
    }
}
