/*
 * Holds four Boolean flags naming which identity answers are to be checked, on top of the fields
 * inherited from BaseInfo. CheckAltAuthForm carries the same four flags.
 */
package com.cymelia.epc.way2go.model;

import com.cymelia.epc.way2go.model.v2.BaseInfo;

import java.io.Serializable;

public class AuthTypeInfo extends BaseInfo implements Serializable {
	/**
	 * Each flag is a Boolean, so null (never set) is distinct from false.
	 */
	private Boolean checkDOB;
	private Boolean checkSSN;
	private Boolean checkUniqueId;
	private Boolean checkZip;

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

}
