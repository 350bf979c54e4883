package com.cymelia.epc.way2go.model;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the runtime derives one from the class
 * structure.
 */
public class ValidateCvvReturnInfo implements Serializable {

	private String secQuestion;

	/**
	 * @return the secQuestion
	 */
	public String getSecQuestion() {
		return secQuestion;
	}

	/**
	 * @param secQuestion the secQuestion to set
	 */
	public void setSecQuestion(String secQuestion) {
		this.secQuestion = secQuestion;
	}
}
