package listener;

/**
 * Callback for toggling the visibility (enabled state) of a
 * done button
 */
public interface ToggleCallback
{
    /**
     * Passing true makes the done button usable and false disables it.
     */
    void setDoneButtonEnabled(boolean enabled);
}
