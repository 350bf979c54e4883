package com.cymelia.epc.way2go.model;

/**
 * Form for notice preferences. It keeps general notices and statement notices as separate type and
 * email pairs.
 */
public class UpdateNoticePreferenceForm {

	private String noticeType;
	private String notifEmail;
	private String notifLanguage;
	/**
	 * The nested form is stored by reference. The setter keeps the given instance and the getter
	 * returns that same object, so a change made through either one shows up in both.
	 */
	private SetSecurityProfileForm setSecurityProfileForm; 
	/**
	 * The statement notice type and email are separate from noticeType and notifEmail, so each
	 * pair has to be set on its own.
	 */
	private String statementNoticeType;
	private String statementNotifEmail; 
	
	/**
	 * @return the noticeType
	 */
	public String getNoticeType() {
		return noticeType;
	}
	/**
	 * @return the notifEmail
	 */
	public String getNotifEmail() {
		return notifEmail;
	}
	/**
	 * @return the notifLanguage
	 */
	public String getNotifLanguage() {
		return notifLanguage;
	}
	/**
	 * @return the setSecurityProfileForm
	 */
	public SetSecurityProfileForm getSetSecurityProfileForm() {
		return setSecurityProfileForm;
	}
	/**
	 * @return the statementNoticeType
	 */
	public String getStatementNoticeType() {
		return statementNoticeType;
	}
	/**
	 * @return the statementNotifEmail
	 */
	public String getStatementNotifEmail() {
		return statementNotifEmail;
	}
	/**
	 * @param noticeType the noticeType to set
	 */
	public void setNoticeType(String noticeType) {
		this.noticeType = noticeType;
	}
	/**
	 * @param notifEmail the notifEmail to set
	 */
	public void setNotifEmail(String notifEmail) {
		this.notifEmail = notifEmail;
	}
	/**
	 * @param notifLanguage the notifLanguage to set
	 */
	public void setNotifLanguage(String notifLanguage) {
		this.notifLanguage = notifLanguage;
	}
	/**
	 * @param setSecurityProfileForm the setSecurityProfileForm to set
	 */
	public void setSetSecurityProfileForm(
			SetSecurityProfileForm setSecurityProfileForm) {
		this.setSecurityProfileForm = setSecurityProfileForm;
	}
	/**
	 * @param statementNoticeType the statementNoticeType to set
	 */
	public void setStatementNoticeType(String statementNoticeType) {
		this.statementNoticeType = statementNoticeType;
	}
	/**
	 * @param statementNotifEmail the statementNotifEmail to set
	 */
	public void setStatementNotifEmail(String statementNotifEmail) {
		this.statementNotifEmail = statementNotifEmail;
	}
}
