package com.cymelia.epc.way2go.model;

/** One ATM locator row: the network's name, shown as the row text, and its locator page. */
public class GetCashModel {
    private final String name;
    private final String url;

    public GetCashModel(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return name;
    }
}
