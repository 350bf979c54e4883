package com.cymelia.epc.way2go.model;

import java.io.Serializable;

/**
 * Answers checked against the flags in AuthTypeInfo; carries the working key taken at
 * construction.
 */
public class AuthTypeCommonForm extends EncryptedModel implements Serializable {
	private String ssn;
	private String dob;
	private String zip;
	private String uniqueId;

	/**
	 * Equality covers all four answers; the working key is not compared.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof AuthTypeCommonForm))
			return false;
		AuthTypeCommonForm other = (AuthTypeCommonForm) obj;
		// Every field of this object must be set before comparing, since a null one throws
		// NullPointerException; a null in the other object just gives false.
		if (!ssn.equals(other.getSsn()))
			return false;
		if (!dob.equals(other.getDob()))
			return false;
		if (!zip.equals(other.getZip()))
			return false;
		if (!uniqueId.equals(other.getUniqueId()))
			return false;
		return true;
	}

	public String getDob() {
		return dob;
	}

	public String getSsn() {
		return ssn;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public String getZip() {
		return zip;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}

	public void setSsn(String ssn) {
		this.ssn = ssn;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

}
