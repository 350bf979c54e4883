package com.welrorel.protection.client;

/**
 * The client description a VerificationRequest may carry, made from Options by Factory.
 */
public final class Client {
}
