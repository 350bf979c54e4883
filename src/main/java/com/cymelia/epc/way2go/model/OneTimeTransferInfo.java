package com.cymelia.epc.way2go.model;

import java.io.Serializable;

/**
 * One-time transfer details from AltAuthInfo plus the amount the user types, kept as entered.
 */
public class OneTimeTransferInfo extends TransferInfo implements Serializable {
    private double availableBalance;
    private String amount;

    @Override
    public String getAmount() {
        return amount;
    }

    /** The amount as a number; the text must be a valid amount. */
    public double getAmountRaw() {
        return Double.parseDouble(amount);
    }

    public double getAvailableBalance() {
        return availableBalance;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
