package com.cymelia.epc.way2go.model;

/**
 * Equality uses both docName and docLink, while toString shows only the name.
 */
public class ProgramDocument {
    private String docLink;
    private String docName;

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // instanceof also accepts subclasses of ProgramDocument.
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

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + (docName == null ? 0 : docName.hashCode());
        result = 31 * result + (docLink == null ? 0 : docLink.hashCode());
        return result;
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

    @Override
    public String toString() {
        return docName;
    }

}
