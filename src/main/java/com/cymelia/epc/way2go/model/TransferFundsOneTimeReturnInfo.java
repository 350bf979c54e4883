package com.cymelia.epc.way2go.model;

/**
 * Result of a one-time transfer. It matches the recurring result but also carries a confirmation
 * number. Every field stays null until it is set.
 */
public class TransferFundsOneTimeReturnInfo {
	private String accountNocCode;
	private String bankName;
	private String confirmationNumber;

	/**
	 * @return the accountNocCode
	 */
	public String getAccountNocCode() {
		return accountNocCode;
	}

	/**
	 * @return the bankName
	 */
	public String getBankName() {
		return bankName;
	}

	/**
	 * @return the confirmationNumber
	 */
	public String getConfirmationNumber() {
		return confirmationNumber;
	}

	/**
	 * @param accountNocCode
	 *            the accountNocCode to set
	 */
	public void setAccountNocCode(String accountNocCode) {
		this.accountNocCode = accountNocCode;
	}

	/**
	 * @param bankName
	 *            the bankName to set
	 */
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	/**
	 * @param confirmationNumber
	 *            the confirmationNumber to set
	 */
	public void setConfirmationNumber(String confirmationNumber) {
		this.confirmationNumber = confirmationNumber;
	}
}
