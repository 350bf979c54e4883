/*
 * A single constant, so a ModeKind value is FIRST or null.
 */
package app.integrity;

public enum ModeKind {
    FIRST
}
