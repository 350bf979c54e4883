/*
 * Describes one alert setting, storing its alert type and available types as code strings and
 * converting them to AlertType values on request through AlertType.fromCode. setAlertType and
 * setAvailableTypes each have a string overload and an AlertType overload that writes the codes,
 * and getAmount falls back to a zero amount.
 */
package com.cymelia.epc.way2go.model;

import java.io.Serializable;

import types.AlertType;

public class AlertSettingField implements Serializable {
    String alertType;
    String[] availableTypes;
    int alertLabel;
    int alertDescription;
    String amount;
    boolean amountEnabled;
    int alertSettingType;

    public AlertSettingField(final int alertSettingType, final int alertLabel, final int alertDescription,
                             final String amount, final boolean amountEnabled, final String alertType, final String[] availableTypes) {
        super();
        this.alertSettingType = alertSettingType;
        this.alertLabel = alertLabel;
        this.alertDescription = alertDescription;
        this.amount = amount;
        this.amountEnabled = amountEnabled;
        this.alertType = alertType;
        this.availableTypes = availableTypes;
    }

    /**
     * Returns "0.00" for a null or empty amount and the stored text otherwise, so "" gives "0.00"
     * while " " and "12.5" come back unchanged.
     */
    public String getAmount() {
        String amount = this.amount;
        if (amount == null || amount.isEmpty()) {
            amount = "0.00";
        }
        else {
            amount = this.amount;
        }
        return amount;
    }

    public AlertType getConvertedAlertType() {
        return AlertType.fromCode(this.alertType);
    }

    /**
     * Builds a new array of the same length and order with one fromCode call per code; a null
     * availableTypes throws a NullPointerException.
     */
    public AlertType[] getConvertedAvailableTypes() {
        final AlertType[] alertTypeArr = new AlertType[this.availableTypes.length];
        for (int i = 0; i < alertTypeArr.length; ++i) {
            alertTypeArr[i] = AlertType.fromCode(this.availableTypes[i]);
        }
        return alertTypeArr;
    }

    /**
     * Because both overloads take a reference type, a bare setAlertType(null) does not compile
     * without a cast; the same holds for setAvailableTypes.
     */
    public void setAlertType(final String alertType) {
        this.alertType = alertType;
    }

    public void setAvailableTypes(final String[] availableTypes) {
        this.availableTypes = availableTypes;
    }

    /**
     * Stores only alertType.code, which getConvertedAlertType maps back through
     * AlertType.fromCode.
     */
    public void setAlertType(final AlertType alertType) {
        this.alertType = alertType.code;
    }

    /**
     * Each element must be non-null, since its code is read directly; a two-element array yields a
     * two-element code array in the same order.
     */
    public void setAvailableTypes(final AlertType[] array) {
        final String[] codes = new String[array.length];
        for (int i = 0; i < codes.length; ++i) {
            codes[i] = array[i].code;
        }
        this.availableTypes = codes;
    }

    public int getAlertDescription() {
        return this.alertDescription;
    }

    public int getAlertLabel() {
        return this.alertLabel;
    }

    public int getAlertSettingType() {
        return this.alertSettingType;
    }

    public String getAlertType() {
        return this.alertType;
    }

    public boolean getAmountEnabled() {
        return this.amountEnabled;
    }

    public String[] getAvailableTypes() {
        return this.availableTypes;
    }

    public void setAlertDescription(final int alertDescription) {
        this.alertDescription = alertDescription;
    }

    public void setAlertLabel(final int alertLabel) {
        this.alertLabel = alertLabel;
    }

    public void setAlertSettingType(final int alertSettingType) {
        this.alertSettingType = alertSettingType;
    }

    public void setAmount(final String amount) {
        this.amount = amount;
    }

    public void setAmountEnabled(final boolean amountEnabled) {
        this.amountEnabled = amountEnabled;
    }
}
