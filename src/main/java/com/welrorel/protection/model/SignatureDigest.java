package com.welrorel.protection.model;

/**
 * The SHA-1 of a signing certificate, in hex.
 */
public final class SignatureDigest {
    public final String value;

    public SignatureDigest(String value) {
        this.value = value;
    }
}
