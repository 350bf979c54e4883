/*
 * Holds a disable flag as a string plus the inherited workingKey.
 */
package com.cymelia.epc.way2go.model;

public class EnableTouchIdForm extends EncryptedModel {

	private String disableFlag;

	/**
	 * Despite the is prefix, this returns the String as set, or null if it was never set.
	 */
	public String isDisableFlag() {
		return disableFlag;
	}

	public void setDisableFlag(String disableFlag) {
		this.disableFlag = disableFlag;
	}

}
