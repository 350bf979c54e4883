/*
 * Holds one banner entry as three BannerLanguage values in the fields en, es and ht. Each is read
 * and replaced through its own getter and setter, and each stays null until set.
 */
package com.cymelia.epc.way2go.model.v2;

public class BannerImage extends BaseInfo {
    private BannerLanguage en;
    private BannerLanguage es;
    private BannerLanguage ht;

    public BannerLanguage getEn() {
        return en;
    }

    public BannerLanguage getEs() {
        return es;
    }

    public BannerLanguage getHt() {
        return ht;
    }

    public void setEn(BannerLanguage en) {
        this.en = en;
    }

    public void setEs(BannerLanguage es) {
        this.es = es;
    }

    public void setHt(BannerLanguage ht) {
        this.ht = ht;
    }
}
