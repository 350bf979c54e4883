package callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * A bound text view's onTextChanged handler, as Android's data binding generates it: it hands the
 * new text to the binding.
 */
public final class TextChangeListener implements TextViewBindingAdapter.OnTextChanged {
    public final ViewBindingCallback callback;

    public TextChangeListener(ViewBindingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        callback.onTextChanged(s);
    }
}
