package com.cymelia.epc.way2go.model;

/**
 * Form for a one-time transfer to a bank account. Unlike the recurring form, it sends a fixed
 * amount rather than a percentage.
 */
public class TransferFundsOneTimeForm extends EncryptedModel {

	private String accountType;
	/**
	 * This is a primitive double, so an unset amount reads as 0.0 and is never null. A missing
	 * amount cannot be told apart from zero.
	 */
	private double amount;
	private String bankAccountNbr;
	private String bankRoutingNbr;
	
	/**
	 * @return the accountType
	 */
	public String getAccountType() {
		return accountType;
	}
	/**
	 * @return the amount
	 */
	public double getAmount() {
		return amount;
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
	 * @param accountType the accountType to set
	 */
	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}
	/**
	 * @param amount the amount to set
	 */
	public void setAmount(double amount) {
		this.amount = amount;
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
}
