/*
 * Repeats the five notice fields of NoticeInfo and adds notifEmail, statementNotifEmail and
 * statementNoticeType. Unlike NoticeInfo it is not Serializable. Because the two classes share no
 * type, copying between them has to be done field by field.
 */
package com.cymelia.epc.way2go.model;

public class NoticePreferenceInfo {
	/**
	 * The statement fields sit beside the general ones: setting statementNotifEmail leaves
	 * notifEmail unchanged, and setting statementNoticeType leaves noticeType unchanged.
	 */
	private String statementNotifEmail;
	private String notifAddress;
	private String notifEmail;
	private String notifLanguage;
	/**
	 * Text, not a flag, as in NoticeInfo.
	 */
	private String isPaperStatementAllowed;
	private String statementNoticeType;
	private String noticeType;
	private String electronicConsentLink;

	public String getElectronicConsentLink() {
		return electronicConsentLink;
	}

	public String getIsPaperStatementAllowed() {
		return isPaperStatementAllowed;
	}

	public String getNoticeType() {
		return noticeType;
	}

	public String getNotifAddress() {
		return notifAddress;
	}

	public String getNotifEmail() {
		return notifEmail;
	}

	public String getNotifLanguage() {
		return notifLanguage;
	}

	public String getStatementNoticeType() {
		return statementNoticeType;
	}

	public String getStatementNotifEmail() {
		return statementNotifEmail;
	}

	public void setElectronicConsentLink(String electronicConsentLink) {
		this.electronicConsentLink = electronicConsentLink;
	}

	public void setIsPaperStatementAllowed(String isPaperStatementAllowed) {
		this.isPaperStatementAllowed = isPaperStatementAllowed;
	}

	public void setNoticeType(String noticeType) {
		this.noticeType = noticeType;
	}

	public void setNotifAddress(String notifAddress) {
		this.notifAddress = notifAddress;
	}

	public void setNotifEmail(String notifEmail) {
		this.notifEmail = notifEmail;
	}

	public void setNotifLanguage(String notifLanguage) {
		this.notifLanguage = notifLanguage;
	}

	public void setStatementNoticeType(String statementNoticeType) {
		this.statementNoticeType = statementNoticeType;
	}

	public void setStatementNotifEmail(String statementNotifEmail) {
		this.statementNotifEmail = statementNotifEmail;
	}

}
