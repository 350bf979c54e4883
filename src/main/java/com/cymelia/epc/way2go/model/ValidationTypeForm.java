package com.cymelia.epc.way2go.model;

import java.io.Serializable;

/**
 * Holds only a card number and CVV, the same pair that ValidateSecAnswerForm also carries.
 */
public class ValidationTypeForm extends EncryptedModel implements Serializable {

	private String cardNbr;
	private String cvv;
	
	/**
	 * @return the cardNbr
	 */
	public String getCardNbr() {
		return cardNbr;
	}
	/**
	 * @return the cvv
	 */
	public String getCvv() {
		return cvv;
	}
	/**
	 * @param cardNbr the cardNbr to set
	 */
	public void setCardNbr(String cardNbr) {
		this.cardNbr = cardNbr;
	}
	/**
	 * @param cvv the cvv to set
	 */
	public void setCvv(String cvv) {
		this.cvv = cvv;
	}
}
