/*
 * Carries a card number and cvv as strings, plus the workingKey that EncryptedModel's constructor
 * copies from Tracker at creation.
 */
package com.cymelia.epc.way2go.model;

import java.io.Serializable;

public class CheckCardNumberAndCvvForm extends EncryptedModel implements Serializable {
	private String cardNbr;
	private String cvv;

	public String getCardNbr() {
		return cardNbr;
	}

	public String getCvv() {
		return cvv;
	}

	public void setCardNbr(String cardNbr) {
		this.cardNbr = cardNbr;
	}

	public void setCvv(String cvv) {
		this.cvv = cvv;
	}

}
