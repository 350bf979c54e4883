package com.welrorel.protection.model;

public final class BuildConfig extends NamedItem {
    public BuildConfig(String str) {
        super(str);
    }
}
