/*
 * Pairs a document name with its link, where equals compares both values but toString shows only
 * the name.
 */
package com.cymelia.epc.way2go.model;

public class ProgramDocument {
    private String docLink;
    private String docName;

    /**
     * Returns false for null or non-ProgramDocument objects, then compares docName before docLink
     * with String.equals, so both fields of this object must already be set.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ProgramDocument)) {
            return false;
        }
        ProgramDocument other = (ProgramDocument) obj;
        if (!docName.equals(other.getDocName())) {
            return false;
        }
        if (!docLink.equals(other.getDocLink())) {
            return false;
        }
        return true;

    }

    public String getDocLink() {
        return docLink;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocLink(String docLink) {
        this.docLink = docLink;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    /**
     * Two documents with equal names but different links print identically.
     */
    @Override
    public String toString() {
        return docName;
    }

}
