package app.ui2;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

/**
 * Keyboard helper of a screen.
 */
public final class InputFilterProvider extends ContextWrapper {

    public InputFilterProvider(Context base) {
        super(base);
    }

    /**
     * Hides the soft keyboard of the window that the token belongs to.
     */
    public final void hideKeyboard(IBinder windowToken) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(windowToken, 0);
    }
}
