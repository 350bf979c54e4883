package com.cymelia.epc.way2go.model;

/** One country of getCountryCode: its numeric id as text, and its name, shown in the spinner. */
public class CountryInfoModel {
    private String value;
    private String name;

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name;
    }
}
