package com.welrorel.protection.options;

import com.welrorel.protection.client.Client;

/**
 * Makes a Client from Options.
 */
public final class Factory {
    public Client create(Options options) {
        return new Client();
    }
}
