package dropdown;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.cymelia.epc.way2go.R;

/**
 * A spinner's list of texts, each shown on as many lines as it needs.
 */
public class AlertTypeAdapter extends ArrayAdapter<String> {
    public final String[] items;

    public AlertTypeAdapter(Context context, String[] items) {
        super(context, R.layout.spinner_multiline_items, items);
        this.items = items;
        setDropDownViewResource(R.layout.spinner_multiline_dropdown);
    }
}
