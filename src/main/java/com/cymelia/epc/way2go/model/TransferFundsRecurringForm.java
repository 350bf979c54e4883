package com.cymelia.epc.way2go.model;

/**
 * Form for a recurring transfer. It has no fixed amount; it carries a percentage and a funds
 * transfer status instead.
 */
public class TransferFundsRecurringForm extends EncryptedModel {

	private String accountType;
	private String bankAccountNbr;
	private String bankRoutingNbr;
	private String fundsTransferStatus;
	/**
	 * This is a primitive int, so only whole percentages fit and an unset value reads as 0. This
	 * class checks no range, so callers must keep the value within bounds.
	 */
	private int percentage;
	
	/**
	 * @return the accountType
	 */
	public String getAccountType() {
		return accountType;
	}
	/**
	 * @return the bankAccountNbr
	 */
	public String getBankAccountNbr() {
		return bankAccountNbr;
	}
	/**
	 * @return the bankRoutingNbr
	 */
	public String getBankRoutingNbr() {
		return bankRoutingNbr;
	}
	/**
	 * @return the fundsTransferStatus
	 */
	public String getFundsTransferStatus() {
		return fundsTransferStatus;
	}
	/**
	 * @return the percentage
	 */
	public int getPercentage() {
		return percentage;
	}
	/**
	 * @param accountType the accountType to set
	 */
	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}
	/**
	 * @param bankAccountNbr the bankAccountNbr to set
	 */
	public void setBankAccountNbr(String bankAccountNbr) {
		this.bankAccountNbr = bankAccountNbr;
	}
	/**
	 * @param bankRoutingNbr the bankRoutingNbr to set
	 */
	public void setBankRoutingNbr(String bankRoutingNbr) {
		this.bankRoutingNbr = bankRoutingNbr;
	}
	/**
	 * @param fundsTransferStatus the fundsTransferStatus to set
	 */
	public void setFundsTransferStatus(String fundsTransferStatus) {
		this.fundsTransferStatus = fundsTransferStatus;
	}
	/**
	 * @param percentage the percentage to set
	 */
	public void setPercentage(int percentage) {
		this.percentage = percentage;
	}
}
