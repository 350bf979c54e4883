/*
 * Holds a user's identity answers (ssn, dob, zip, uniqueId) as strings, plus the workingKey that
 * EncryptedModel's constructor copies from Tracker when the form is created. Equality compares the
 * four answers field by field.
 */
package com.cymelia.epc.way2go.model;

import java.io.Serializable;
import java.util.Objects;

public class AuthTypeCommonForm extends EncryptedModel implements Serializable {
	private String ssn;
	private String dob;
	private String zip;
	private String uniqueId;

	/**
	 * Compares only the four answer fields, so the inherited workingKey plays no part. Because the
	 * test uses instanceof, an instance of a subclass can also match.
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
		if (!Objects.equals(ssn, other.getSsn()))
			return false;
		if (!Objects.equals(dob, other.getDob()))
			return false;
		if (!Objects.equals(zip, other.getZip()))
			return false;
		if (!Objects.equals(uniqueId, other.getUniqueId()))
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
