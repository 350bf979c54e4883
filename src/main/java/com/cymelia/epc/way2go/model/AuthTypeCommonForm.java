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
		// An unset answer equals only another unset answer.
		if (!same(ssn, other.getSsn()))
			return false;
		if (!same(dob, other.getDob()))
			return false;
		if (!same(zip, other.getZip()))
			return false;
		if (!same(uniqueId, other.getUniqueId()))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		int result = 1;
		result = 31 * result + (ssn == null ? 0 : ssn.hashCode());
		result = 31 * result + (dob == null ? 0 : dob.hashCode());
		result = 31 * result + (zip == null ? 0 : zip.hashCode());
		result = 31 * result + (uniqueId == null ? 0 : uniqueId.hashCode());
		return result;
	}

	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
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
