package com.cymelia.epc.way2go.model;

/**
 * Result of a recurring transfer. It has the same fields as the one-time result but no
 * confirmation number.
 */
public class TransferFundsRecurringReturnInfo {
	private String accountNocCode;
	private String bankName;
	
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
	 * @param accountNocCode the accountNocCode to set
	 */
	public void setAccountNocCode(String accountNocCode) {
		this.accountNocCode = accountNocCode;
	}
	/**
	 * @param bankName the bankName to set
	 */
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
}
