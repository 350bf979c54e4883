package app.components;

/**
 * Tells whether the setting it is given is switched off.
 */
public interface DisableChecker {
    boolean isDisabled(Object setting);
}
