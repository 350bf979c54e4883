/*
 * Holds the row layout, label and value views of a profile row, plus the PersonalProfileRowData a
 * subclass binds to them; it reserves no observable slots.
 */
package app.binding.form;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymelia.epc.way2go.model.PersonalProfileRowData;

public abstract class ProfileRowBinding extends androidx.databinding.ViewDataBinding {

    public final RelativeLayout rowLayout;

    public final TextView labelView;
    public final TextView valueView;


    public PersonalProfileRowData rowData;

    public ProfileRowBinding (View root, RelativeLayout layout, TextView label, TextView value) {
        super(null, root, 0);

        rowLayout = layout;
        labelView = label;
        valueView = value;
    }
}
