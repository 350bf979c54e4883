/*
 * Carries an error message and a success flag as a simple mutable holder.
 */
package com.cymelia.epc.way2go.model;

public class ApiError {
	private String errorMsg;
	/**
	 * A Boolean rather than a boolean, so it stays null until set, and unboxing it then throws
	 * NullPointerException.
	 */
	private Boolean isSuccess;

	public String getErrorMsg() {
		return errorMsg;
	}

	public Boolean getIsSuccess() {
		return isSuccess;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public void setIsSuccess(Boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

}
