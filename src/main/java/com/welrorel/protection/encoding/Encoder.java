package com.welrorel.protection.encoding;

import java.util.Base64;

/**
 * Bytes to text: URL-safe Base64 without padding.
 */
public final class Encoder {
    private Encoder() {
    }

    public static String encode(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
