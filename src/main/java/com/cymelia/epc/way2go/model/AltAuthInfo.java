/*
 * Holds the alternate authentication check flags, lock and validation flags, a security question,
 * and nested transfer, PIN and security info objects, exposed through plain accessors.
 */
package com.cymelia.epc.way2go.model;

import java.io.Serializable;

public class AltAuthInfo implements Serializable {
    /**
     * Flags use Boolean wrappers, so each starts as null rather than false; callers that unbox a
     * getter's result should check for null first.
     */
    private Boolean checkDOB;
    private Boolean checkSSN;
    private Boolean checkUniqueId;
    private Boolean checkZip;
    private Boolean isAltAuthLocked;
    private Boolean needAAValidation;
    /**
     * Nested objects stay null until set, and Java serialization of an instance succeeds only if
     * every non-null nested object is itself serializable.
     */
    private OneTimeTransferInfo oneTimeTransferInfo;
    private PinMgmtInfo pinMgmtInfo;
    private RecurringTransferInfo recurringTransferInfo;
    private String secQuestion;
    private SecurityInfo securityInfo;

    public Boolean getCheckDOB() {
        return this.checkDOB;
    }

    public Boolean getCheckSSN() {
        return this.checkSSN;
    }

    public Boolean getCheckUniqueId() {
        return this.checkUniqueId;
    }

    public Boolean getCheckZip() {
        return this.checkZip;
    }

    public Boolean getIsAltAuthLocked() {
        return this.isAltAuthLocked;
    }

    public OneTimeTransferInfo getOneTimeTransferInfo() {
        return this.oneTimeTransferInfo;
    }

    public PinMgmtInfo getPinMgmtInfo() {
        return this.pinMgmtInfo;
    }

    public RecurringTransferInfo getRecurringTransferInfo() {
        return this.recurringTransferInfo;
    }

    public String getSecQuestion() {
        return this.secQuestion;
    }

    public SecurityInfo getSecurityInfo() {
        return this.securityInfo;
    }

    public void setCheckDOB(Boolean checkDOB) {
        this.checkDOB = checkDOB;
    }

    public void setCheckSSN(Boolean checkSSN) {
        this.checkSSN = checkSSN;
    }

    public void setCheckUniqueId(Boolean checkUniqueId) {
        this.checkUniqueId = checkUniqueId;
    }

    public void setCheckZip(Boolean checkZip) {
        this.checkZip = checkZip;
    }

    public void setIsAltAuthLocked(Boolean isAltAuthLocked) {
        this.isAltAuthLocked = isAltAuthLocked;
    }

    public void setNeedAAValidation(Boolean needAAValidation) {
        this.needAAValidation = needAAValidation;
    }

    public void setOneTimeTransferInfo(OneTimeTransferInfo oneTimeTransferInfo) {
        this.oneTimeTransferInfo = oneTimeTransferInfo;
    }

    public void setPinMgmtInfo(PinMgmtInfo pinMgmtInfo) {
        this.pinMgmtInfo = pinMgmtInfo;
    }

    public void setRecurringTransferInfo(RecurringTransferInfo recurringTransferInfo) {
        this.recurringTransferInfo = recurringTransferInfo;
    }

    public void setSecQuestion(String secQuestion) {
        this.secQuestion = secQuestion;
    }

    /**
     * Stores the given reference itself, so later changes to that SecurityInfo show through this
     * object.
     */
    public void setSecurityInfo(SecurityInfo securityInfo) {
        this.securityInfo = securityInfo;
    }
}
