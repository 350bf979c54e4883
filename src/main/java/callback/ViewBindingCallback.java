package callback;

/**
 * A binding that handles its field's text changes (see TextChangeListener).
 */
public interface ViewBindingCallback {
    void onTextChanged(CharSequence text);
}
