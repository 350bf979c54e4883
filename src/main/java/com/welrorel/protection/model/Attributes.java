package com.welrorel.protection.model;

/**
 * Caller attributes a VerificationRequest may carry; the app sets none.
 */
public final class Attributes {
}
