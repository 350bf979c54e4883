/*
 * Write-only body: setRoutingNumber stores the text unchecked, and the field is null until set.
 */
package com.cymelia.epc.way2go.model;

/** Body of routingNumber. */
public class ValidateRoutingNumberForm {
    private String routingNumber;

    public void setRoutingNumber(String routingNumber) {
        this.routingNumber = routingNumber;
    }
}
