package com.cymelia.epc.way2go.model;

/**
 * All values, including balance and dates, are kept as text exactly as received.
 */
public class Balance {
	private String expireDate;
	private String issueDate;
	private String freezeDate;
	private String balance;
	private String status;
	private String statusId;
	private String cardNbr;

	/**
	 * Compares cardNbr, status, issueDate, freezeDate, balance and statusId; expireDate is not
	 * compared.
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
		// Each compared field of this object must be non-null, or NullPointerException is thrown;
		// a null in the other object just gives false.
		if (!cardNbr.equals(other.getCardNbr()))
			return false;
		if (!status.equals(other.getStatus()))
			return false;
		if (!issueDate.equals(other.getIssueDate()))
			return false;
		if (!freezeDate.equals(other.getFreezeDate()))
			return false;
		if (!balance.equals(other.getBalance()))
			return false;
		if (!statusId.equals(other.getStatusId()))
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
