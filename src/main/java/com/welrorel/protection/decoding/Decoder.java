package com.welrorel.protection.decoding;

import com.welrorel.protection.functional.Mapper;

/**
 * Stands where the SDK decodes its hidden key: hands the text to the given function and returns
 * what it gives, adding no decoding of its own.
 */
public final class Decoder {
    private Decoder() {
    }

    public static Object decode(Mapper function, String text) {
        return function.apply(text);
    }
}
