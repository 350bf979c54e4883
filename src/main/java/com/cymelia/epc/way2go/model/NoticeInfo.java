/*
 * Holds a user's notice settings as strings: address, whether paper statements are allowed,
 * consent link, notice type and language. It is Serializable. NoticePreferenceInfo repeats these
 * five fields and adds three more, but the two classes are not related by inheritance.
 */
package com.cymelia.epc.way2go.model;

import java.io.Serializable;

public class NoticeInfo implements Serializable {
	private String notifAddress;
	/**
	 * A String, not a Boolean, so compare its text instead of treating it as a flag.
	 */
	private String isPaperStatementAllowed;
	private String electronicConsentLink;
	private String noticeType;
	private String notifLanguage;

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

	public String getNotifLanguage() {
		return notifLanguage;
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

	public void setNotifLanguage(String notifLanguage) {
		this.notifLanguage = notifLanguage;
	}

}
