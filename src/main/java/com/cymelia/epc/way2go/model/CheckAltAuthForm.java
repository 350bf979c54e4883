/*
 * Collects a user's alternate-authentication answers (ssn, dob, zip, security answer, cvv, unique
 * identifier) with four Boolean check flags and a mode string. It also inherits a workingKey that
 * EncryptedModel's constructor copies from Tracker. It does not override equals, so two forms
 * holding the same answers are still unequal objects.
 */
package com.cymelia.epc.way2go.model;

public class CheckAltAuthForm extends EncryptedModel {
	private String ssn;
	private String dob;
	private String zip;
	private String secAnswer;
	private String cvv;
	/**
	 * Named uniqueIdentifier here, while AuthTypeCommonForm calls its matching answer uniqueId, so
	 * mapping code must use each name as it stands.
	 */
	private String uniqueIdentifier;
	/**
	 * These four flags mirror AuthTypeInfo's, and as Booleans they stay null until set.
	 */
	private Boolean checkSSN;
	private Boolean checkDOB;
	private Boolean checkZip;
	private Boolean checkUniqueId;
	private String mode;

	public Boolean getCheckDOB() {
		return checkDOB;
	}

	public Boolean getCheckSSN() {
		return checkSSN;
	}

	public Boolean getCheckUniqueId() {
		return checkUniqueId;
	}

	public Boolean getCheckZip() {
		return checkZip;
	}

	public String getCvv() {
		return cvv;
	}

	public String getDob() {
		return dob;
	}

	public String getMode() {
		return mode;
	}

	public String getSecAnswer() {
		return secAnswer;
	}

	public String getSsn() {
		return ssn;
	}

	public String getUniqueIdentifier() {
		return uniqueIdentifier;
	}

	public String getZip() {
		return this.zip;
	}

	public void setCheckDOB(Boolean checkDOB) {
		this.checkDOB = checkDOB;
	}

	public void setCheckSSN(Boolean checkSSN) {
		this.checkSSN = checkSSN;
	}

	public void setCheckUniqueId(Boolean checkUniqueId) {
		this.checkUniqueId = checkUniqueId;
	}

	public void setCheckZip(Boolean checkZip) {
		this.checkZip = checkZip;
	}

	public void setCvv(String cvv) {
		this.cvv = cvv;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public void setSecAnswer(String secAnswer) {
		this.secAnswer = secAnswer;
	}

	public void setSsn(String ssn) {
		this.ssn = ssn;
	}

	public void setUniqueIdentifier(String uniqueIdentifier) {
		this.uniqueIdentifier = uniqueIdentifier;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

}
