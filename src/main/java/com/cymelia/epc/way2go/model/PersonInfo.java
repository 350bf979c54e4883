/*
 * Read-only holder of the profile. The server reply fills the fields, since there is no
 * constructor or setter for them, and each getter returns its field unchanged, or null when the
 * reply lacked it. It is Serializable, so every field must stay serializable, and all of them are
 * strings or a boolean.
 */
package com.cymelia.epc.way2go.model;

import java.io.Serializable;

/**
 * The card holder's profile as the server sends it (getPersonalProfileInfo).
 */
public class PersonInfo implements Serializable {
    private String fullName;
    /**
     * Kept as sent; nothing here unmasks or reformats it.
     */
    private String maskedSSN;
    private String yearOfBirth;
    private String address;
    private String address1;
    private String address2;
    private String city;
    private String state;
    private String zipCode;
    /**
     * The country id is kept as text, but UpdatePersonInfoRequestModel takes it as an Integer, so
     * it must be converted before it goes there.
     */
    private String countryCodeId;
    private String phoneNbr;
    private String sms;
    private String email;
    private String languageCode;
    private boolean demographicChangeAllowed;

    public String getFullName() {
        return fullName;
    }

    public String getMaskedSSN() {
        return maskedSSN;
    }

    public String getYearOfBirth() {
        return yearOfBirth;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getCountryCodeId() {
        return countryCodeId;
    }

    public String getPhoneNbr() {
        return phoneNbr;
    }

    public String getSms() {
        return sms;
    }

    public String getEmail() {
        return email;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public boolean isDemographicChangeAllowed() {
        return demographicChangeAllowed;
    }
}
