package com.welrorel.protection.setting;

/**
 * Only a type: the setting of a ProtectionConfig. No member is used.
 */
public final class Setting {
}
