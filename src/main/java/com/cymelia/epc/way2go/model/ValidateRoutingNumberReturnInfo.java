package com.cymelia.epc.way2go.model;

/** Reply values of routingNumber; the app reads only whether the call succeeded. */
public class ValidateRoutingNumberReturnInfo {
}
