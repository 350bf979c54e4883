/*
 * Holds an account type, account number and routing number for a transfer as a serializable
 * EncryptedModel, with protected fields that subclasses can reach directly.
 */
package com.cymelia.epc.way2go.model;

import java.io.Serializable;

public class TransferInfo extends EncryptedModel implements Serializable {

	protected String accountType;
	protected String bankAccountNbr;
	protected String bankRoutingNbr;
	
	public String getAccountType() {
		return accountType;
	}

	/** This base class holds no amount. */
	public String getAmount() {
		// Callers get null here unless a subclass overrides this method, so they must check before
		// use.
		return null;
	}

	public String getBankAccountNbr() {
		return bankAccountNbr;
	}
	
	public String getBankRoutingNbr() {
		return bankRoutingNbr;
	}
	
	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public void setBankAccountNbr(String bankAccountNbr) {
		this.bankAccountNbr = bankAccountNbr;
	}
		
	public void setBankRoutingNbr(String bankRoutingNbr) {
		this.bankRoutingNbr = bankRoutingNbr;
	}
}
