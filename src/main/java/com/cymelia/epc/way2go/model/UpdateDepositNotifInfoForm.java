package com.cymelia.epc.way2go.model;

/**
 * Holds a cardholder's alert and contact settings. Flags and threshold amounts are all kept as
 * Strings, exactly as received.
 */
public class UpdateDepositNotifInfoForm {
	
	private String cardNotPresentAlert;
	private String depositAlert;
	private String email;
	private String fundsTransferReturn;
	private String foreignTransactionAlert;
	private String highDollarAlert;
	/**
	 * This is a String, not a number; nothing here parses it or checks its range.
	 */
	private String highDollarAmount;
	private String lowBalanceAlert;
	private String lowBalanceAmount;
	private String overLimitAlert;
	private String phone;
	private String sms;
	
	/**
	 * This is a Boolean wrapper and may be null. Unboxing a null value to boolean throws a
	 * NullPointerException.
	 */
	private Boolean badPhoneNumber;
	private String mobileServiceProvider;
	
	/** Copies the values of the given alert notification info. */
	public UpdateDepositNotifInfoForm(AlertNotificationInfo stucture) {
		// The names differ here: badPhoneNumber takes the source's invalid phone number flag. A
		// null source throws a NullPointerException on this first access, before any field is set.
		this.badPhoneNumber = stucture.getInvalidPhoneNumber();
		this.email = stucture.getEmail();
		this.phone = stucture.getPhone();
		this.sms = stucture.getSms();
		this.mobileServiceProvider = stucture.getMobileServiceProvider();
		this.depositAlert = stucture.getDepositAlert();
		this.lowBalanceAlert = stucture.getLowBalanceAlert();
		// Threshold amounts are copied as Strings, with no conversion or validation.
		this.lowBalanceAmount = stucture.getLowBalanceAmount();
		this.highDollarAlert = stucture.getHighDollarAlert();
		this.highDollarAmount = stucture.getHighDollarAmount();
		this.overLimitAlert = stucture.getOverLimitAlert();
		this.cardNotPresentAlert = stucture.getCardNotPresentAlert();
		this.foreignTransactionAlert = stucture.getForeignTransactionAlert();
		this.fundsTransferReturn = stucture.getFundsTransferReturn();
	}
	
	/**
	 * This leaves every field null, including badPhoneNumber, so getters return null until the
	 * setters run.
	 */
	public UpdateDepositNotifInfoForm() {
	}
	
	/**
	 * @return the badPhoneNumber
	 */
	public Boolean getBadPhoneNumber() {
		return badPhoneNumber;
	}
	/**
	 * @return the cardNotPresentAlert
	 */
	public String getCardNotPresentAlert() {
		return cardNotPresentAlert;
	}
	/**
	 * @return the depositAlert
	 */
	public String getDepositAlert() {
		return depositAlert;
	}
	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}
	/**
	 * @return the foreignTransactionAlert
	 */
	public String getForeignTransactionAlert() {
		return foreignTransactionAlert;
	}
	/**
	 * @return the fundsTransferReturn
	 */
	public String getFundsTransferReturn() {
		return fundsTransferReturn;
	}
	/**
	 * @return the highDollarAlert
	 */
	public String getHighDollarAlert() {
		return highDollarAlert;
	}
	/**
	 * @return the highDollarAmount
	 */
	public String getHighDollarAmount() {
		return highDollarAmount;
	}
	/**
	 * @return the lowBalanceAlert
	 */
	public String getLowBalanceAlert() {
		return lowBalanceAlert;
	}
	/**
	 * @return the lowBalanceAmount
	 */
	public String getLowBalanceAmount() {
		return lowBalanceAmount;
	}

	/**
	 * @return the mobileServiceProvider
	 */
	public String getMobileServiceProvider() {
		return mobileServiceProvider;
	}
	/**
	 * @return the overLimitAlert
	 */
	public String getOverLimitAlert() {
		return overLimitAlert;
	}
	/**
	 * @return the phone
	 */
	public String getPhone() {
		return phone;
	}
	/**
	 * @return the sms
	 */
	public String getSms() {
		return sms;
	}
	/**
	 * @param badPhoneNumber the badPhoneNumber to set
	 */
	public void setBadPhoneNumber(Boolean badPhoneNumber) {
		this.badPhoneNumber = badPhoneNumber;
	}
	/**
	 * @param cardNotPresentAlert the cardNotPresentAlert to set
	 */
	public void setCardNotPresentAlert(String cardNotPresentAlert) {
		this.cardNotPresentAlert = cardNotPresentAlert;
	}
	/**
	 * @param depositAlert the depositAlert to set
	 */
	public void setDepositAlert(String depositAlert) {
		this.depositAlert = depositAlert;
	}
	/**
	 * @param email the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}
	/**
	 * @param foreignTransactionAlert the foreignTransactionAlert to set
	 */
	public void setForeignTransactionAlert(String foreignTransactionAlert) {
		this.foreignTransactionAlert = foreignTransactionAlert;
	}
	/**
	 * @param fundsTransferReturn the fundsTransferReturn to set
	 */
	public void setFundsTransferReturn(String fundsTransferReturn) {
		this.fundsTransferReturn = fundsTransferReturn;
	}
	/**
	 * @param highDollarAlert the highDollarAlert to set
	 */
	public void setHighDollarAlert(String highDollarAlert) {
		this.highDollarAlert = highDollarAlert;
	}
	/**
	 * @param highDollarAmount the highDollarAmount to set
	 */
	public void setHighDollarAmount(String highDollarAmount) {
		this.highDollarAmount = highDollarAmount;
	}
	/**
	 * @param lowBalanceAlert the lowBalanceAlert to set
	 */
	public void setLowBalanceAlert(String lowBalanceAlert) {
		this.lowBalanceAlert = lowBalanceAlert;
	}
	/**
	 * @param lowBalanceAmount the lowBalanceAmount to set
	 */
	public void setLowBalanceAmount(String lowBalanceAmount) {
		this.lowBalanceAmount = lowBalanceAmount;
	}
	/**
	 * @param mobileServiceProvider the mobileServiceProvider to set
	 */
	public void setMobileServiceProvider(String mobileServiceProvider) {
		this.mobileServiceProvider = mobileServiceProvider;
	}
	/**
	 * @param overLimitAlert the overLimitAlert to set
	 */
	public void setOverLimitAlert(String overLimitAlert) {
		this.overLimitAlert = overLimitAlert;
	}
	/**
	 * @param phone the phone to set
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}
	/**
	 * @param sms the sms to set
	 */
	public void setSms(String sms) {
		this.sms = sms;
	}
}
