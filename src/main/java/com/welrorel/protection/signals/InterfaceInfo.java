package com.welrorel.protection.signals;

import com.welrorel.protection.functional.Option;

import java.util.List;

/**
 * One network interface: its display name, if any, its addresses and its MTU.
 */
public final class InterfaceInfo {
    public final Option<String> name;
    public final List<String> addresses;
    public final int mtu;

    public InterfaceInfo(Option<String> name, List<String> addresses, int mtu) {
        this.name = name;
        this.addresses = addresses;
        this.mtu = mtu;
    }
}
