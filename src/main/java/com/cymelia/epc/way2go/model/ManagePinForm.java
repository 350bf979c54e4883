/*
 * Holds current, new and confirmation PIN strings and an operation type, plus the workingKey that
 * EncryptedModel's constructor copies from Tracker. The form itself never compares newPin with
 * confirmPin.
 */
package com.cymelia.epc.way2go.model;

public class ManagePinForm extends EncryptedModel {
	private String confirmPin;
	private String currentPin;
	private String newPin;
	/**
	 * opType is free text, and the form does not restrict its values.
	 */
	private String opType;

	public String getConfirmPin() {
		return confirmPin;
	}

	public String getCurrentPin() {
		return currentPin;
	}

	public String getNewPin() {
		return newPin;
	}

	public String getOpType() {
		return opType;
	}

	public void setConfirmPin(String confirmPin) {
		this.confirmPin = confirmPin;
	}

	public void setCurrentPin(String currentPin) {
		this.currentPin = currentPin;
	}

	public void setNewPin(String newPin) {
		this.newPin = newPin;
	}

	public void setOpType(String opType) {
		this.opType = opType;
	}

}
