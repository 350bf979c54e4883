/*
 * Holds one ancillary charge entry as three strings, each stored and returned unchanged through
 * plain getters and setters.
 */
package com.cymelia.epc.way2go.model;

import java.io.Serializable;

public class AncillaryCharges implements Serializable {

	/**
	 * The amount is kept as text, so any arithmetic needs the caller to parse it first.
	 */
	private String charge;

	private String code;

	private String description;

	public String getCharge() {
		return charge;
	}

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	public void setCharge(String charge) {
		this.charge = charge;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
