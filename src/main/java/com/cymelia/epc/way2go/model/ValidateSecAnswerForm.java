package com.cymelia.epc.way2go.model;

import java.io.Serializable;

/**
 * Carries a security question and answer along with the card number, CVV, captcha choice and
 * language.
 */
public class ValidateSecAnswerForm extends EncryptedModel implements Serializable {

	private String secQuestion;
	private String secAnswer;
	/**
	 * The captcha question and option ids are Strings and are stored without any check that they
	 * belong together.
	 */
	private String captchaQuestionId;
	private String captchaOptionId;
	private String cardNbr;
	private String cvv;
	/**
	 * This is a primitive int, so an unset language id reads as 0 and never as null.
	 */
	private int languageId;
	
	public String getCaptchaOptionId() {
		return captchaOptionId;
	}
	public String getCaptchaQuestionId() {
		return captchaQuestionId;
	}
	public String getCardNbr() {
		return cardNbr;
	}
	public String getCvv() {
		return cvv;
	}
	public int getLanguageId() {
		return languageId;
	}
	/**
	 * @return the secAnswer
	 */
	public String getSecAnswer() {
		return secAnswer;
	}
	/**
	 * @return the secQuestion
	 */
	public String getSecQuestion() {
		return secQuestion;
	}
	/**
	 * @param captchaOptionId the captchaOptionId to set
	 */
	public void setCaptchaOptionId(String captchaOptionId) {
		this.captchaOptionId = captchaOptionId;
	}
	/**
	 * @param captchaQuestionId the captchaQuestionId to set
	 */
	public void setCaptchaQuestionId(String captchaQuestionId) {
		this.captchaQuestionId = captchaQuestionId;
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
	/**
	 * @param languageId the languageId to set
	 */
	public void setLanguageId(int languageId) {
		this.languageId = languageId;
	}
	/**
	 * @param secAnswer the secAnswer to set
	 */
	public void setSecAnswer(String secAnswer) {
		this.secAnswer = secAnswer;
	}
	/**
	 * @param secQuestion the secQuestion to set
	 */
	public void setSecQuestion(String secQuestion) {
		this.secQuestion = secQuestion;
	}
}
