/*
 * Wraps a single string by passing it unchanged to the NamedItem constructor.
 */
package com.welrorel.protection.model;

public final class ErrorHandler extends NamedItem {
    public ErrorHandler(String str) {
        super(str);
    }
}
