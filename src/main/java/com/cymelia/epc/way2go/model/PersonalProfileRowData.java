package com.cymelia.epc.way2go.model;

/** One row of the personal profile: label and value. */
public class PersonalProfileRowData {
    private final String label;
    private final String text;

    public PersonalProfileRowData(String label, String text) {
        this.label = label;
        this.text = text;
    }

    public String getLabel() {
        return label;
    }

    public String getText() {
        return text;
    }
}
