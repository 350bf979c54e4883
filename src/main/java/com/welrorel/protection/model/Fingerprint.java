package com.welrorel.protection.model;

import com.welrorel.protection.data.ApplicationData;
import com.welrorel.protection.data.DeviceData;

/**
 * What was collected about the device and the application.
 */
public final class Fingerprint {
    public final DeviceData device;
    public final ApplicationData application;

    public Fingerprint(DeviceData device, ApplicationData application) {
        this.device = device;
        this.application = application;
    }
}
