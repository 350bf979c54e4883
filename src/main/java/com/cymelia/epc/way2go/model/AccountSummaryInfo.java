/*
 * Holds account summary values with plain getters and setters, and defines equality over every
 * field, comparing the balances element by element.
 */
package com.cymelia.epc.way2go.model;

import java.util.Objects;

public class AccountSummaryInfo {
    private Balance[] balance;
    private boolean cardPinned;
    private String depositNotification;
    private boolean forcePin;
    private int noOfMonth;
    private PersonInfo personInfo;
    private String programName;

    /**
     * Both objects need a non-null balance array, and this one's elements must be non-null, since
     * lengths and elements are read without null checks. Lengths are compared before the loop so
     * otherBalance[i] stays in bounds, and order matters: balances {x, y} and {y, x} are unequal
     * unless x equals y.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (!(object instanceof AccountSummaryInfo)) {
            return false;
        }
        AccountSummaryInfo other = (AccountSummaryInfo) object;
        if (!Objects.equals(this.programName, other.getProgramName())) {
            return false;
        }
        if (!Objects.equals(this.personInfo, other.getPersonInfo())) {
            return false;
        }
        if (!Objects.equals(this.depositNotification, other.getDepositNotification())) {
            return false;
        }
        if (this.cardPinned != other.isCardPinned()) {
            return false;
        }
        if (this.forcePin != other.isForcePin()) {
            return false;
        }
        if (this.balance.length != other.getBalance().length) {
            return false;
        }
        // Reads the other object's private field directly, which Java allows here because the
        // reference is typed as this class.
        if (this.noOfMonth != other.noOfMonth) {
            return false;
        }
        Balance[] otherBalance = other.getBalance();
        for (int i = 0; i < this.balance.length; i++) {
            if (!this.balance[i].equals(otherBalance[i])) {
                return false;
            }
        }
        return true;
    }

    public Balance[] getBalance() {
        return this.balance;
    }

    public String getDepositNotification() {
        return this.depositNotification;
    }

    public int getNoOfMonth() {
        return this.noOfMonth;
    }

    public PersonInfo getPersonInfo() {
        return this.personInfo;
    }

    public String getProgramName() {
        return this.programName;
    }

    public boolean isCardPinned() {
        return this.cardPinned;
    }

    public boolean isForcePin() {
        return this.forcePin;
    }

    /**
     * Stores the caller's array itself, so later changes to that array show in this object and in
     * equals.
     */
    public void setBalance(Balance[] value) {
        this.balance = value;
    }

    public void setCardPinned(boolean cardPinned) {
        this.cardPinned = cardPinned;
    }

    public void setDepositNotification(String depositNotification) {
        this.depositNotification = depositNotification;
    }

    public void setForcePin(boolean forcePin) {
        this.forcePin = forcePin;
    }

    public void setNoOfMonth(int noOfMonth) {
        this.noOfMonth = noOfMonth;
    }

    public void setPersonInfo(PersonInfo personInfo) {
        this.personInfo = personInfo;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }
}
