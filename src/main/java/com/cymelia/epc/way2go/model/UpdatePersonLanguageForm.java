package com.cymelia.epc.way2go.model;

/** Body of updatePersonLanguage: a language code such as "en". */
public class UpdatePersonLanguageForm {
    private String language;

    public void setLanguage(String language) {
        this.language = language;
    }
}
