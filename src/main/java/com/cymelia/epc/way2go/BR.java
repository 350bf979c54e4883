package com.cymelia.epc.way2go;

/**
 * Ids of the bindable properties and binding variables, as Android's data binding would generate
 * them (_all means every property of an object).
 */
public class BR {
    public static final int _all = 0;
    public static final int cardNumberModel = 4;
    public static final int cvvModel = 5;
    public static final int errorText = 6;
    public static final int field = 7;
    public static final int hasTemporaryError = 8;
    public static final int inputType = 12;
    public static final int isValid = 13;
    public static final int masked = 16;
    public static final int required = 17;
    public static final int text = 18;
    public static final int errorHidden = 20;
    public static final int item = 22;
}
