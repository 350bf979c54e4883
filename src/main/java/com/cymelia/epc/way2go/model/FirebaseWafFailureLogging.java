/*
 * Holds the status, API name, timestamp and app version for one call in public fields set by the
 * constructor.
 */
package com.cymelia.epc.way2go.model;

public class FirebaseWafFailureLogging {

	public String APIStatus;
	public String ApiName;
	public String TimeStamp;
	public String AppVersion;

	/**
	 * The argument order starts with the status, unlike FirebaseSuccessLogging, so switching a
	 * call from one class to the other means reordering its arguments.
	 */
	public FirebaseWafFailureLogging(String apiStatus, String apiName, String timeStamp, String appVersion) {
		this.APIStatus = apiStatus;
		this.ApiName = apiName;
		this.TimeStamp = timeStamp;
		this.AppVersion = appVersion;
	}
}
