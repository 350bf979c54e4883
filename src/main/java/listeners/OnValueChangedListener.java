package listeners;

/**
 * Told the new text of a contact row each time it changes.
 */
public interface OnValueChangedListener {
    void onValueChanged(String value);
}
