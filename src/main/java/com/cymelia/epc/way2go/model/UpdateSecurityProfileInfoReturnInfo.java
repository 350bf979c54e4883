package com.cymelia.epc.way2go.model;

public class UpdateSecurityProfileInfoReturnInfo {
	/**
	 * This stays null until set. Unboxing it to boolean while it is null throws a
	 * NullPointerException.
	 */
	private Boolean greenPopUpShow;

	/**
	 * @return the greenPopUpShow
	 */
	public Boolean getGreenPopUpShow() {
		return greenPopUpShow;
	}

	/**
	 * @param greenPopUpShow the greenPopUpShow to set
	 */
	public void setGreenPopUpShow(Boolean greenPopUpShow) {
		this.greenPopUpShow = greenPopUpShow;
	}
}
