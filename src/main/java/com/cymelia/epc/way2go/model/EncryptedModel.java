package com.cymelia.epc.way2go.model;

import security.Tracker;

/**
 * Each instance copies the shared key once, when it is built; later changes to the shared key do
 * not reach existing instances.
 */
public class EncryptedModel {
	protected String workingKey;

	public EncryptedModel() {
		// An empty shared key means it has to be fetched again before use
		if (Tracker.workingKey != null && Tracker.workingKey.length() == 0) {
			Tracker.refreshWorkingKey();
		}
		workingKey = Tracker.workingKey;
	}

	public String getWorkingKey() {
		return workingKey;
	}

	public void setWorkingKey(String workingKey) {
		this.workingKey = workingKey;
	}

}
