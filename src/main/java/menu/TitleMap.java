package menu;

import android.content.Context;

import com.cymelia.epc.way2go.R;

import java.util.AbstractList;

/**
 * The security menu's row titles, in the order of its targets: 0 password, 1 question, 2 image.
 */
public final class TitleMap extends AbstractList<String> {
    public final String[] titles;

    public TitleMap(Context context) {
        titles = new String[]{context.getString(R.string.passwordChange), context.getString(R.string.changeSecurityQuestion), context.getString(R.string.changeSecurityImage)};
    }

    @Override
    public String get(int index) {
        return titles[index];
    }

    @Override
    public int size() {
        return titles.length;
    }
}
