/*
 * Holds an image number and alias returned by a login step.
 */
package com.cymelia.epc.way2go.model;

public class LoginReturnInfo {
	/**
	 * An Integer, so a number that was never set is null, and unboxing it to int throws.
	 */
	private Integer imgNum;
	private String imgAlias;

	public String getImgAlias() {
		return imgAlias;
	}

	public Integer getImgNum() {
		return imgNum;
	}

	public void setImgAlias(String imgAlias) {
		this.imgAlias = imgAlias;
	}

	public void setImgNum(Integer imgNum) {
		this.imgNum = imgNum;
	}

}
