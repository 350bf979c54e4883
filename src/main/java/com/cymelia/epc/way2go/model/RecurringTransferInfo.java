/*
 * Describes a recurring transfer by bank name, fund transfer status and an integer percentage, and
 * reports that percentage wherever callers read the amount through TransferInfo.
 */
package com.cymelia.epc.way2go.model;

import java.io.Serializable;

public class RecurringTransferInfo extends TransferInfo implements Serializable {

    private String bankName;
    private String fundTransferStatus;
    private int percentage;

    /**
     * Replaces the parent's amount with the percentage as decimal text, so after setPercentage(25)
     * getAmount returns "25".
     */
    @Override
    public String getAmount() {
        return Integer.toString(percentage);
    }

    public String getBankName() {
        return bankName;
    }

    public String getFundTransferStatus() {
        return fundTransferStatus;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setFundTransferStatus(String fundTransferStatus) {
        this.fundTransferStatus = fundTransferStatus;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }
}
