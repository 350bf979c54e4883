/*
 * Describes one transaction: two dates, amount, merchant, location, confirmation number, type and
 * type id, status, program description and an array of AncillaryCharges, all values as strings
 * except the array. Instances come from the no-arg constructor plus setters, the full constructor,
 * or transactionFromLogs, which only reorders its arguments into the constructor. Nothing is
 * parsed, so amounts and dates stay in whatever text form they were given.
 */
package com.cymelia.epc.way2go.model;

import java.io.Serializable;

public class TransactionHistoryInfo implements Serializable {

    /**
     * Text, not a number; no parsing or arithmetic happens on it here.
     */
    private String amount;
    private String confirmationNumber;
    /**
     * datePosted and transactionDate are separate strings, so the posted date can differ from the
     * transaction date.
     */
    private String datePosted;
    private String location;
    private String merchant;
    private String programShortDesc;
    private String status;
    private String transactionDate;
    private String transactionType;
    /**
     * Kept beside transactionType; nothing here keeps the two consistent.
     */
    private String transactionTypeId;
    private AncillaryCharges[] ancillaryCharges;

    /**
     * Takes the dates, amount and merchant first and passes them on in the constructor's order,
     * which begins with status; since ten parameters are Strings, swapping two positions still
     * compiles, so both lists must be edited together.
     */
    public static TransactionHistoryInfo transactionFromLogs(String datePosted, String transactionDate, String amount, String merchant, String location, String confirmationNumber, String transactionType, String status, String transactionTypeId, String programShortDesc, AncillaryCharges[] ancillaryCharges){
        return new TransactionHistoryInfo(status, merchant, transactionDate, amount, transactionType, location, datePosted, confirmationNumber, transactionTypeId, programShortDesc, ancillaryCharges);
    }

    /**
     * Leaves every field null, to be filled through the setters.
     */
    public TransactionHistoryInfo(){
    }

    /**
     * Assigns each argument to the field of the same name; the order of the assignments has no
     * effect.
     */
    public TransactionHistoryInfo(String status, String merchant, String transactionDate, String amount, String transactionType, String location, String datePosted, String confirmationNumber, String transactionTypeId, String programShortDesc, AncillaryCharges[] ancillaryCharges) {
        this.datePosted = datePosted;
        this.transactionDate = transactionDate;
        this.amount = amount;
        this.merchant = merchant;
        this.location = location;
        this.confirmationNumber = confirmationNumber;
        this.transactionType = transactionType;
        this.status = status;
        this.transactionTypeId = transactionTypeId;
        this.programShortDesc = programShortDesc;
        this.ancillaryCharges = ancillaryCharges;
    }

    public String getAmount() {
        return this.amount;
    }

    public AncillaryCharges[] getAncillaryCharges() {
        return this.ancillaryCharges;
    }

    public String getConfirmationNumber() {
        return this.confirmationNumber;
    }

    public String getDatePosted() {
        return this.datePosted;
    }

    public String getLocation() {
        return this.location;
    }

    public String getMerchant() {
        return this.merchant;
    }

    public String getProgramShortDesc() {
        return this.programShortDesc;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTransactionDate() {
        return this.transactionDate;
    }

    public String getTransactionType() {
        return this.transactionType;
    }

    public String getTransactionTypeId() {
        return this.transactionTypeId;
    }

    public void setAmount(String str) {
        this.amount = str;
    }

    /**
     * Stores the caller's array itself, so later changes to its elements show through
     * getAncillaryCharges.
     */
    public void setAncillaryCharges(AncillaryCharges[] objs) {
        this.ancillaryCharges = objs;
    }

    public void setConfirmationNumber(String str) {
        this.confirmationNumber = str;
    }

    public void setDatePosted(String str) {
        this.datePosted = str;
    }

    public void setLocation(String str) {
        this.location = str;
    }

    public void setMerchant(String str) {
        this.merchant = str;
    }

    public void setProgramShortDesc(String str) {
        this.programShortDesc = str;
    }

    public void setStatus(String str) {
        this.status = str;
    }

    public void setTransactionDate(String str) {
        this.transactionDate = str;
    }

    public void setTransactionType(String str) {
        this.transactionType = str;
    }

    public void setTransactionTypeId(String str) {
        this.transactionTypeId = str;
    }
}
