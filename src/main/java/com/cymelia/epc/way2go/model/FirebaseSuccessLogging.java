/*
 * A smaller record of an API call with its name, timestamp, app version and status, filled in the
 * constructor.
 */
package com.cymelia.epc.way2go.model;

public class FirebaseSuccessLogging {
	public String ApiName;
	public String TimeStamp;
	public String AppVersion;
	public String APIStatus;

	/**
	 * Status is the last argument here, while FirebaseWafFailureLogging takes it first.
	 */
	public FirebaseSuccessLogging(String apiName, String timeStamp, String appVersion, String APIStatus) {
		this.ApiName = apiName;
		this.TimeStamp = timeStamp;
		this.AppVersion = appVersion;
		this.APIStatus = APIStatus;
	}
}
