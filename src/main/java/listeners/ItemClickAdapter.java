/*
 * Forwards an item click from a list or grid to the receiver that target holds, keeping the
 * clicked position and id unchanged.
 */
package listeners;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;

import com.cymelia.epc.way2go.activity.form.field.FormImageGridField;

/**
 * Item clicks bound by a _ViewBinding; kind picks the receiver: 2 an image grid field.
 */
public final class ItemClickAdapter implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Unbinder unbinder;
    public final Object target;

    public ItemClickAdapter(Unbinder unbinder, int kind, Object target) {
        this.kind = kind;
        this.unbinder = unbinder;
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (kind == 2) {
            ((FormImageGridField) target).onItemClick(parent, view, position, id);
        } else {
            // Any kind but 2 has no receiver, so such a click fails loudly rather than being
            // dropped.
            throw new IllegalStateException("no item click receiver of kind " + kind);
        }
    }
}
