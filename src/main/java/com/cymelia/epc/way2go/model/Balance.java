/*
 * Holds one card's balance record as strings: issue, expiry and freeze dates, the balance, status
 * text and id, and the card number. Values are stored as given with no parsing, so their formats
 * are whatever the setter received.
 */
package com.cymelia.epc.way2go.model;

import java.util.Objects;

public class Balance {
	private String expireDate;
	private String issueDate;
	private String freezeDate;
	/**
	 * The balance is text, so amounts must be parsed before they are compared or added.
	 */
	private String balance;
	private String status;
	private String statusId;
	private String cardNbr;

	/**
	 * Two records are equal when cardNbr, status, issueDate, freezeDate, balance and statusId all
	 * match, and expireDate is not compared. For example, two records with the same card number,
	 * status, dates and balance but different expiry dates return true.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof Balance))
			return false;
		Balance other = (Balance) obj;
		// A compared field may be null; two nulls are equal, a null and a value are not.
		if (!Objects.equals(cardNbr, other.getCardNbr()))
			return false;
		if (!Objects.equals(status, other.getStatus()))
			return false;
		if (!Objects.equals(issueDate, other.getIssueDate()))
			return false;
		if (!Objects.equals(freezeDate, other.getFreezeDate()))
			return false;
		if (!Objects.equals(balance, other.getBalance()))
			return false;
		if (!Objects.equals(statusId, other.getStatusId()))
			return false;
		return true;
	}

	public String getBalance() {
		return balance;
	}

	public String getCardNbr() {
		return cardNbr;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public String getFreezeDate() {
		return freezeDate;
	}

	public String getIssueDate() {
		return issueDate;
	}

	public String getStatus() {
		return status;
	}

	public String getStatusId() {
		return statusId;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setCardNbr(String cardNbr) {
		this.cardNbr = cardNbr;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public void setFreezeDate(String freezeDate) {
		this.freezeDate = freezeDate;
	}

	public void setIssueDate(String issueDate) {
		this.issueDate = issueDate;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusId(String statusId) {
		this.statusId = statusId;
	}

}
