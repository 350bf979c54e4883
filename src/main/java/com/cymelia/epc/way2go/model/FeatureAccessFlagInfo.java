/*
 * Holds three on/off switches for one-time transfers, recurring transfers and other links.
 */
package com.cymelia.epc.way2go.model;

public class FeatureAccessFlagInfo {

	/**
	 * These are primitive booleans, so a switch that was never set reads as false, unlike the
	 * nullable Boolean flags in LoginPasswdReturnInfo.
	 */
	private boolean onetimeTransferEnable;

	private boolean recurringTransferEnable;

	private boolean otherLinksEnable;

	public boolean getOnetimeTransferEnable() {
		return onetimeTransferEnable;
	}

	public boolean getOtherLinksEnable() {
		return otherLinksEnable;
	}

	public boolean getRecurringTransferEnable() {
		return recurringTransferEnable;
	}

	public void setOnetimeTransferEnable(boolean onetimeTransferEnable) {
		this.onetimeTransferEnable = onetimeTransferEnable;
	}

	public void setOtherLinksEnable(boolean otherLinksEnable) {
		this.otherLinksEnable = otherLinksEnable;
	}

	public void setRecurringTransferEnable(boolean recurringTransferEnable) {
		this.recurringTransferEnable = recurringTransferEnable;
	}

}
