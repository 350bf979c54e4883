/*
 * Enumerates the four visibility levels that a callable can report.
 */
package kotlin.reflect.impl;

public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}
