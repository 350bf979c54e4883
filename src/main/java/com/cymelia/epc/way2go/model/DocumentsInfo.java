/*
 * Wraps an array of ProgramDocument entries.
 */
package com.cymelia.epc.way2go.model;

public class DocumentsInfo {
	private ProgramDocument[] programDocument;

	/**
	 * Returns the stored array itself, so changes to its elements show in this object, and it is
	 * null until set.
	 */
	public ProgramDocument[] getProgramDocument() {
		return programDocument;
	}

	public void setProgramDocument(ProgramDocument[] programDocument) {
		this.programDocument = programDocument;
	}
}
