/*
 * Request data for checking a one-time code: the code as a string, an otpSidToken and the user id.
 */
package com.cymelia.epc.way2go.model;

public class MFACodeValidateRequestForm {

	/**
	 * A String keeps leading zeros, so a code such as 0123 is not shortened to 123 as it would be
	 * if stored as a number.
	 */
	private String otp;

	private String otpSidToken;

	private String userId;

	public String getOtp() {
		return otp;
	}

	public String getOtpSidToken() {
		return otpSidToken;
	}

	public String getUserId() {
		return userId;
	}

	public void setOtp(String otp) {
		this.otp = otp;
	}

	public void setOtpSidToken(String otpSidToken) {
		this.otpSidToken = otpSidToken;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
