package com.welrorel.protection.crypto;

/**
 * An Sbs value, and parse, which stands where the SDK decodes its hidden key: it decodes nothing
 * and gives a zero-filled buffer as long as the text's bytes would be.
 */
public final class Sbs {
    public final String value;

    public Sbs(String value) {
        this.value = value;
    }

    public static byte[] parse(String text) {
        return new byte[text.length() * 3 / 4];
    }
}
