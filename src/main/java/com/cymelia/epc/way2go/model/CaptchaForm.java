/*
 * Request data for a captcha question: a language id and the id of the question shown before.
 */
package com.cymelia.epc.way2go.model;

public class CaptchaForm {
	/**
	 * A primitive int, so a language id that was never set reads as 0.
	 */
	private int languageId;
	private String prevQuestionId;

	public int getLanguageId() {
		return languageId;
	}

	public String getPrevQuestionId() {
		return prevQuestionId;
	}

	public void setLanguageId(int languageId) {
		this.languageId = languageId;
	}

	public void setPrevQuestionId(String prevQuestionId) {
		this.prevQuestionId = prevQuestionId;
	}

}
