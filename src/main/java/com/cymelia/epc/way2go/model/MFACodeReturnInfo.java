/*
 * Holds an otpSidToken and an expiry period for a one-time code. The token field has the same name
 * as the one in both MFA request forms.
 */
package com.cymelia.epc.way2go.model;

public class MFACodeReturnInfo {

	private String otpSidToken;

	/**
	 * A primitive int, so it reads 0 when it was never set.
	 */
	private int otpExpiryPeriod;

	public int getOtpExpiryPeriod() {
		return otpExpiryPeriod;
	}

	public String getOtpSidToken() {
		return otpSidToken;
	}

	public void setOtpExpiryPeriod(int otpExpiryPeriod) {
		this.otpExpiryPeriod = otpExpiryPeriod;
	}

	public void setOtpSidToken(String otpSidToken) {
		this.otpSidToken = otpSidToken;
	}

}
