/*
 * Carries alert notification settings and contact details, all as strings, plus flags marking bad
 * or invalid contact values; it implements Serializable and has no logic beyond its accessors and
 * the badPhoneNumber default.
 */
package com.cymelia.epc.way2go.model;

import java.io.Serializable;

public class AlertNotificationInfo implements Serializable {
    private String cardNotPresentAlert;
    private String contactPhone;
    private String depositAlert;
    private String email;
    private String foreignTransactionAlert;
    private String fundsTransferReturn;
    private String highDollarAlert;
    /**
     * Amounts are kept as text; nothing here parses them or checks their format.
     */
    private String highDollarAmount;
    private String lowBalanceAlert;
    private String lowBalanceAmount;
    private String mobileServiceProvider;
    private String overLimitAlert;
    private String phone;
    private String sms;
    /**
     * These flags are primitives that start false, while badPhoneNumber alone is a Boolean wrapper
     * that can hold null.
     */
    private boolean badSmsNumber;
    private boolean badContactPhoneNum;
    private boolean badEmail;
    private boolean invalidPhoneNumber;
    private Boolean badPhoneNumber;

    /**
     * A new object reports getBadPhoneNumber() as TRUE until setBadPhoneNumber changes it, unlike
     * every other flag, which starts false.
     */
    public AlertNotificationInfo() {
        super();
        this.badPhoneNumber = Boolean.TRUE;
    }

    /**
     * Autoboxes the primitive field, so it never returns null despite the Boolean return type.
     */
    public Boolean getBadContactPhoneNum() {
        return this.badContactPhoneNum;
    }

    public Boolean getBadSmsNumber() {
        return this.badSmsNumber;
    }

    /**
     * Unboxes into the primitive field, so passing null throws a NullPointerException;
     * setBadSmsNumber works the same way.
     */
    public void setBadContactPhoneNum(Boolean value) {
        this.badContactPhoneNum = value;
    }

    public void setBadSmsNumber(Boolean value) {
        this.badSmsNumber = value;
    }

    /**
     * Unlike the two Boolean accessor pairs above, this pair uses primitives directly, as do
     * getInvalidPhoneNumber and setInvalidPhoneNumber.
     */
    public boolean getBadEmail() {
        return this.badEmail;
    }

    /**
     * Returns null only after setBadPhoneNumber(null), so callers that unbox the result should
     * check for that.
     */
    public Boolean getBadPhoneNumber() {
        return this.badPhoneNumber;
    }

    public String getCardNotPresentAlert() {
        return this.cardNotPresentAlert;
    }

    public String getContactPhone() {
        return this.contactPhone;
    }

    public String getDepositAlert() {
        return this.depositAlert;
    }

    public String getEmail() {
        return this.email;
    }

    public String getForeignTransactionAlert() {
        return this.foreignTransactionAlert;
    }

    public String getFundsTransferReturn() {
        return this.fundsTransferReturn;
    }

    public String getHighDollarAlert() {
        return this.highDollarAlert;
    }

    public String getHighDollarAmount() {
        return this.highDollarAmount;
    }

    public boolean getInvalidPhoneNumber() {
        return this.invalidPhoneNumber;
    }

    public String getLowBalanceAlert() {
        return this.lowBalanceAlert;
    }

    public String getLowBalanceAmount() {
        return this.lowBalanceAmount;
    }

    public String getMobileServiceProvider() {
        return this.mobileServiceProvider;
    }

    public String getOverLimitAlert() {
        return this.overLimitAlert;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getSms() {
        return this.sms;
    }

    public void setBadEmail(boolean badEmail) {
        this.badEmail = badEmail;
    }

    /**
     * Accepts null, which none of the primitive flags can hold.
     */
    public void setBadPhoneNumber(Boolean badPhoneNumber) {
        this.badPhoneNumber = badPhoneNumber;
    }

    public void setCardNotPresentAlert(String cardNotPresentAlert) {
        this.cardNotPresentAlert = cardNotPresentAlert;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setDepositAlert(String depositAlert) {
        this.depositAlert = depositAlert;
    }

    /**
     * Stored as given, with no format check; the badEmail flag is separate and this setter leaves
     * it unchanged.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public void setForeignTransactionAlert(String foreignTransactionAlert) {
        this.foreignTransactionAlert = foreignTransactionAlert;
    }

    public void setFundsTransferReturn(String fundsTransferReturn) {
        this.fundsTransferReturn = fundsTransferReturn;
    }

    public void setHighDollarAlert(String highDollarAlert) {
        this.highDollarAlert = highDollarAlert;
    }

    public void setHighDollarAmount(String highDollarAmount) {
        this.highDollarAmount = highDollarAmount;
    }

    public void setInvalidPhoneNumber(boolean invalidPhoneNumber) {
        this.invalidPhoneNumber = invalidPhoneNumber;
    }

    public void setLowBalanceAlert(String lowBalanceAlert) {
        this.lowBalanceAlert = lowBalanceAlert;
    }

    public void setLowBalanceAmount(String lowBalanceAmount) {
        this.lowBalanceAmount = lowBalanceAmount;
    }

    public void setMobileServiceProvider(String mobileServiceProvider) {
        this.mobileServiceProvider = mobileServiceProvider;
    }

    public void setOverLimitAlert(String overLimitAlert) {
        this.overLimitAlert = overLimitAlert;
    }

    /**
     * Leaves badPhoneNumber and invalidPhoneNumber unchanged; those flags are only changed through
     * their own setters.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }
}
