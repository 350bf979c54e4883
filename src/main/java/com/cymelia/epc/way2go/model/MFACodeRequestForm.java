/*
 * Request data for a one-time code: an otpSidToken, a user id and a channel number.
 */
package com.cymelia.epc.way2go.model;

public class MFACodeRequestForm {

	private String otpSidToken;

	private String userId;

	/**
	 * A primitive int, so a channel that was never set reads as 0.
	 */
	private int channel;

	public int getChannel() {
		return channel;
	}

	public String getOtpSidToken() {
		return otpSidToken;
	}

	public String getUserId() {
		return userId;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public void setOtpSidToken(String otpSidToken) {
		this.otpSidToken = otpSidToken;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
