/*
 * Holds a response as a return type, a success flag, an error message and a nested ReturnValues
 * object. It is Serializable.
 */
package com.cymelia.epc.way2go.model;

import java.io.Serializable;

public class EnableTouchIdModel implements Serializable {

	private String returnType;

	/**
	 * The field is named isSuccess but its accessors are getSuccess and setSuccess, so
	 * JavaBeans-style access sees a property named success, and it may be null.
	 */
	private Boolean isSuccess;

	private String errorMsg;

	private ReturnValues returnValues;

	public String getErrorMsg() {
		return errorMsg;
	}

	public String getReturnType() {
		return returnType;
	}

	public ReturnValues getReturnValues() {
		return returnValues;
	}

	public Boolean getSuccess() {
		return isSuccess;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}

	public void setReturnValues(ReturnValues returnValues) {
		this.returnValues = returnValues;
	}

	public void setSuccess(Boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

}
