package listeners;

import android.view.KeyEvent;
import android.view.View;

/**
 * Consumes every key, so a read-only field cannot be typed into.
 */
public class BlockingKeyListener implements View.OnKeyListener {
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return true;
    }
}
