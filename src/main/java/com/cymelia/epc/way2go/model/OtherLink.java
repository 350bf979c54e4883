/*
 * Describes one extra link by its URL, id and display label.
 */
package com.cymelia.epc.way2go.model;

public class OtherLink {
	private String url;
	private String urlId;
	private String urlLabel;

	public String getUrl() {
		return url;
	}

	public String getUrlId() {
		return urlId;
	}

	public String getUrlLabel() {
		return urlLabel;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUrlId(String urlId) {
		this.urlId = urlId;
	}

	public void setUrlLabel(String urlLabel) {
		this.urlLabel = urlLabel;
	}

	/**
	 * Returns only the label, so anything that prints the object shows urlLabel. An unset label
	 * yields null, which string concatenation renders as "null".
	 */
	@Override
	public String toString() {
		return this.urlLabel;
	}
}
