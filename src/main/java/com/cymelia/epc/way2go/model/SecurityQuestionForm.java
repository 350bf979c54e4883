/*
 * Holds a card number, CVV and language id under EncryptedModel; unlike most sibling forms it does
 * not implement Serializable.
 */
package com.cymelia.epc.way2go.model;

public class SecurityQuestionForm extends EncryptedModel {
    private String cardNbr;
    private String cvv;
    /**
     * Reads 0 until set, as a primitive int.
     */
    private int languageId;

    public String getCardNbr() {
        return cardNbr;
    }

    public String getCvv() {
        return cvv;
    }

    public int getLanguageId() {
        return languageId;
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
}
