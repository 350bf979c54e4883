/*
 * Bundles eight strings describing one API call (name, server response, timestamp, locale, screen,
 * program, app version and status) into public fields filled once by the constructor.
 */
package com.cymelia.epc.way2go.model;

public class FirebaseLogging {
	public String ApiName;
	public String ServerResponse;
	public String TimeStamp;
	public String Locale;
	public String ScreenName;
	public String ProgramName;
	public String AppVersion;
	public String APIStatus;

	public FirebaseLogging(String apiName, String serverResponse, String timeStamp, String Locale, String screenName, String programName, String appVersion, String APIStatus) {
		this.ApiName = apiName;
		this.ServerResponse = serverResponse;
		this.TimeStamp = timeStamp;
		// The parameter has the same name as the field, so the this prefix is what makes this
		// assign the field rather than the parameter to itself.
		this.Locale = Locale;
		this.ScreenName = screenName;
		this.ProgramName = programName;
		this.AppVersion = appVersion;
		this.APIStatus = APIStatus;

	}
}
