package com.welrorel.protection.model;

/**
 * The encoded form of a T as it goes on the wire.
 */
public final class Payload<T> {
    public final String data;

    public Payload(String data) {
        this.data = data;
    }
}
