package filters;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps e-mail style input: drops white space and any character outside printable ASCII.
 */
public class CharacterInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder(end - start);
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c > ' ' && c < 127) {
                kept.append(c);
            }
        }
        // null keeps the source as typed
        return kept.length() == end - start ? null : kept;
    }
}
