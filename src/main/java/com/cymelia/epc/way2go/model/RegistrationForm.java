/*
 * Holds the card number, CVV, date of birth, SSN, ZIP, language id and a unique id as plain fields
 * under EncryptedModel, each with its own getter and setter and no validation.
 */
package com.cymelia.epc.way2go.model;

import java.io.Serializable;

public class RegistrationForm extends EncryptedModel implements Serializable {

    private String cardNbr;
    private String cvv;
    /**
     * Kept as a String; no date format is parsed or enforced here.
     */
    private String dob;
    /**
     * Primitive int, so it reads 0 until setLanguageId is called.
     */
    private int languageId;
    private String ssn;
    private String zip;
    private String uniqueId;

    public String getCardNbr() {
        return cardNbr;
    }

    public String getCvv() {
        return cvv;
    }

    public String getDob() {
        return dob;
    }

    public int getLanguageId() {
        return languageId;
    }

    public String getSsn() {
        return ssn;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getZip() {
        return zip;
    }

    public void setCardNbr(String cardNbr) {
        this.cardNbr = cardNbr;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public void setSsn(String ssn) {
        this.ssn = ssn;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
