package com.cymelia.epc.way2go.model;

/**
 * Body of updatePersonInfo: the whole address and phone, the language id, and which of the two
 * was edited ("address" or "phone").
 */
public class UpdatePersonInfoRequestModel {
    private String address1;
    private String address2;
    private String city;
    private String state;
    private String zipCode;
    private Integer countryCodeId;
    private String phoneNbr;
    private int languageId;
    private String updateType;

    public UpdatePersonInfoRequestModel(String address1, String address2, String city, String state, String zipCode,
                                        Integer countryCodeId, String phoneNbr, int languageId, String updateType) {
        this.address1 = address1;
        this.address2 = address2;
        this.city = city;
        this.state = state;
        this.zipCode = zipCode;
        this.countryCodeId = countryCodeId;
        this.phoneNbr = phoneNbr;
        this.languageId = languageId;
        this.updateType = updateType;
    }
}
