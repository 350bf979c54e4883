/*
 * Wraps a call result in a success flag, an error text, a payload and the payload's simple class
 * name, filled by static factories. The errorMessage variants store a message as given or build it
 * from a code and text, optionally with a payload; successMessage sets a payload and leaves
 * errorMsg null.
 */
package com.cymelia.epc.way2go.model;

public class ReturnInfo<T> {

    private String errorMsg;
    private Boolean isSuccess;
    private String returnType;
    private T returnValues;

    /**
     * Joins code and text behind an "M" prefix, e.g. code "101" and msg "Card locked" give
     * "M101:Card locked".
     */
    private static String createMessage(String code, String msg) {
        return "M" + code + ":" + msg;
    }

    /**
     * @param errorMsg Complete error message, stored as given
     */
    public static ReturnInfo errorMessage(String errorMsg) {
        ReturnInfo returnInfo = new ReturnInfo();
        returnInfo.isSuccess = false;
        returnInfo.errorMsg = errorMsg;
        return returnInfo;
    }

    /**
     * @param code Error message code number
     * @param msg  Error message information
     */
    public static ReturnInfo errorMessage(String code, String msg) {
        ReturnInfo returnInfo = new ReturnInfo();
        returnInfo.isSuccess = false;
        returnInfo.errorMsg = createMessage(code, msg);
        return returnInfo;
    }

    /**
     * @param code   Error message code number
     * @param msg    Error message information
     * @param object Return values for error message
     */
    public static ReturnInfo errorMessage(String code, String msg, Object object) {
        // object must not be null, since its getClass call fills returnType.
        ReturnInfo returnInfo = new ReturnInfo();
        returnInfo.isSuccess = false;
        returnInfo.errorMsg = createMessage(code, msg);
        returnInfo.returnType = object.getClass().getSimpleName();
        returnInfo.returnValues = object;
        return returnInfo;
    }

    /**
     * returnType is the simple name only, e.g. a ReturnValues payload gives "ReturnValues", not
     * the package-qualified name.
     */
    public static ReturnInfo successMessage(Object object) {
        ReturnInfo returnInfo = new ReturnInfo();
        returnInfo.isSuccess = true;
        returnInfo.returnType = object.getClass().getSimpleName();
        returnInfo.returnValues = object;
        return returnInfo;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Returns the same Boolean as isSuccess, which stays null on an instance made with new
     * ReturnInfo() until setIsSuccess is called.
     */
    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public String getReturnType() {
        return returnType;
    }

    public T getReturnValues() {
        return returnValues;
    }

    public Boolean isSuccess(){
        return isSuccess;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public void setReturnValues(T returnValues) {
        this.returnValues = returnValues;
    }
}
