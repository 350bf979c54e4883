package com.cymelia.epc.way2go.model;

import java.io.Serializable;

/** PIN management part of AltAuthInfo: the operation the card allows, e.g. "ActivatePin". */
public class PinMgmtInfo implements Serializable {
    private String operation;

    public String getOperation() {
        return operation;
    }
}
