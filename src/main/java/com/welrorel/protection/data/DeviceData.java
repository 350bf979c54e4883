/*
 * Holds the device part of a fingerprint as given. The writer always puts the size, flags, Android
 * ID, build map and package text, and puts accounts and network only when present.
 */
package com.welrorel.protection.data;

import com.welrorel.protection.functional.Option;

import java.util.Map;

/**
 * The device part of a fingerprint.
 */
public final class DeviceData {
    public final int widthPixels;
    public final int heightPixels;
    public final boolean deviceFlagged;
    public final boolean secondaryDeviceFlagged;
    public final boolean hookFlagged;
    /**
     * When present, a Collection of InterfaceInfo, written as one object per interface.
     */
    public final Option network;
    public final String androidId;
    /**
     * Becomes a nested JSON object of its entries.
     */
    public final Map<String, String> buildProperties;
    public final Option accounts;
    public final String installedPackages;

    public DeviceData(int widthPixels, int heightPixels, boolean deviceFlagged, boolean secondaryDeviceFlagged,
                      boolean hookFlagged, Option network, String androidId, Map<String, String> buildProperties,
                      Option accounts, String installedPackages) {
        this.widthPixels = widthPixels;
        this.heightPixels = heightPixels;
        this.deviceFlagged = deviceFlagged;
        this.secondaryDeviceFlagged = secondaryDeviceFlagged;
        this.hookFlagged = hookFlagged;
        this.network = network;
        this.androidId = androidId;
        this.buildProperties = buildProperties;
        this.accounts = accounts;
        this.installedPackages = installedPackages;
    }
}
