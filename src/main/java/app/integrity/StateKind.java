/*
 * Three states in order, with ordinals 0 for FIRST up to 2 for THIRD.
 */
package app.integrity;

public enum StateKind {
    FIRST,
    SECOND,
    THIRD
}
