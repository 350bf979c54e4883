package com.cymelia.epc.way2go.model.v2;

/**
 * Base of the replies that are not wrapped in ReturnInfo; a failed call carries its error codes
 * in errors.
 */
public class BaseInfo {
    private ErrorInfo[] errors;

    public ErrorInfo[] getErrors() {
        return errors;
    }

    public static class ErrorInfo {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
