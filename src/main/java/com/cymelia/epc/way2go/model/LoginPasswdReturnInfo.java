/*
 * Holds what a password login returns: contact details, customer service strings, sidToken and
 * sessionId, nested AccountSummaryInfo and FeatureAccessFlagInfo objects, and Boolean flags for
 * card actions, contact, pop-up, multi-factor and password state. Each value is stored and
 * returned as given, and no field is checked against another.
 */
package com.cymelia.epc.way2go.model;

public class LoginPasswdReturnInfo {
	private String mobileNumber;

	private String email;

	/**
	 * This field is capitalized unlike its neighbours. Its setter assigns it without this because
	 * the lowercase parameter name does not shadow it.
	 */
	private String CustomerServiceNumber;

	private String customerService;

	private String sidToken;

	private String sessionId;

	/**
	 * Both nested objects are held by reference and are null until set, so callers must check for
	 * null before reading through them.
	 */
	private AccountSummaryInfo accountSummaryInfo;

	private FeatureAccessFlagInfo featureAccessFlagInfo;

	/**
	 * The flags from here on are Boolean objects, where null means never set. Unboxing a null one
	 * in a condition throws NullPointerException, so test with Boolean.TRUE.equals or check for
	 * null first.
	 */
	private Boolean showCardSuspend;
	private Boolean showCancelReplaceCard;

	private Boolean contactViaEmail;
	private Boolean greenPopUpShow;
	private Boolean mfaFlag;

	/**
	 * The three password-state flags are independent fields, and this class does nothing to keep
	 * them consistent with one another.
	 */
	private Boolean passwordExpired;
	private Boolean passwordExpiredAllowed;
	private Boolean passwordChanged;

	public AccountSummaryInfo getAccountSummaryInfo() {
		return accountSummaryInfo;
	}

	public Boolean getContactViaEmail() {
		return contactViaEmail;
	}

	public String getCustomerService() {
		return customerService;
	}

	public String getCustomerServiceNumber() {
		return CustomerServiceNumber;
	}

	public String getEmail() {
		return email;
	}

	public FeatureAccessFlagInfo getFeatureAccessFlagInfo() {
		return featureAccessFlagInfo;
	}

	public Boolean getGreenPopUpShow() {
		return greenPopUpShow;
	}

	public Boolean getMfaFlag() {
		return mfaFlag;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}
	
	public Boolean getPasswordChanged() {
		return passwordChanged;
	}

	public Boolean getPasswordExpired() {
		return passwordExpired;
	}

	public Boolean getPasswordExpiredAllowed() {
		return passwordExpiredAllowed;
	}
	
	public String getSessionId() {
		return sessionId;
	}

	public Boolean getShowCancelReplaceCard() {
		return showCancelReplaceCard;
	}

	public Boolean getShowCardSuspend() {
		return showCardSuspend;
	}
	
	public String getSidToken() {
		return sidToken;
	}

	public void setAccountSummaryInfo(AccountSummaryInfo accountSummaryInfo) {
		this.accountSummaryInfo = accountSummaryInfo;
	}

	public void setContactViaEmail(Boolean contactViaEmail) {
		this.contactViaEmail = contactViaEmail;
	}

	public void setCustomerService(String customerService) {
		this.customerService = customerService;
	}

	public void setCustomerServiceNumber(String customerServiceNumber) {
		CustomerServiceNumber = customerServiceNumber;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFeatureAccessFlagInfo(FeatureAccessFlagInfo featureAccessFlagInfo) {
		this.featureAccessFlagInfo = featureAccessFlagInfo;
	}

	public void setGreenPopUpShow(Boolean greenPopUpShow) {
		this.greenPopUpShow = greenPopUpShow;
	}

	public void setMfaFlag(Boolean mfaFlag) {
		this.mfaFlag = mfaFlag;
	}
	
	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public void setPasswordChanged(Boolean passwordChanged) {
		this.passwordChanged = passwordChanged;
	}

	public void setPasswordExpired(Boolean passwordExpired) {
		this.passwordExpired = passwordExpired;
	}

	public void setPasswordExpiredAllowed(Boolean passwordExpiredAllowed) {
		this.passwordExpiredAllowed = passwordExpiredAllowed;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setShowCancelReplaceCard(Boolean showCancelReplaceCard) {
		this.showCancelReplaceCard = showCancelReplaceCard;
	}

	public void setShowCardSuspend(Boolean showCardSuspend) {
		this.showCardSuspend = showCardSuspend;
	}

	public void setSidToken(String sidToken) {
		this.sidToken = sidToken;
	}

}
