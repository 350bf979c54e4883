/*
 * Fills a profile row's label and value views from a PersonalProfileRowData. setVariable with id
 * 22 stores the row data and marks bit 1, and invalidateAll marks bit 2. When either bit is set,
 * executeBindings copies getLabel and getText into the views. The binding is built from views the
 * caller passes in, and its constructor neither clears tags nor calls invalidateAll. So nothing is
 * pending until a variable is set or the binding is invalidated.
 */
package app.binding.form;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.model.PersonalProfileRowData;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class PersonalProfileRowBinding extends ProfileRowBinding {

    public static final android.util.SparseIntArray viewIdToChildIndex;
    static {
        android.util.SparseIntArray viewIdToChildIndex_ = new android.util.SparseIntArray();
        // Reserves slot 3 in the mapped array for the view with this id; lower slots hold tagged
        // views.
        viewIdToChildIndex_.put(R.id.personal_profile_row_iv_next, 3);
        viewIdToChildIndex = viewIdToChildIndex_;
    }
    /**
     * Starts at 0, so hasPendingBindings is false until setVariable or invalidateAll runs.
     */
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        PersonalProfileRowData rowData = this.rowData;

        String rowText = null;
        String label = null;
        long dirtyFlagsArdvjj = flags & 3;
        if (dirtyFlagsArdvjj != 0) {
            // With no row data, both strings stay null and are passed to the views as is.
            if (rowData != null) {
                rowText = rowData.getText();
                label = rowData.getLabel();
            }
        }
        long ld = flags & 3;
        if (ld != 0) {
            TextViewBindingAdapter.setText(labelView, label);
            TextViewBindingAdapter.setText(valueView, rowText);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            {
                if(dirtyFlags == 0L) {
                    return false;
                }
                else {
                    return true;
                }
            }
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            {
                // Replaces pending bits with 2, which mask 3 still covers.
                dirtyFlags = 2L;
            }
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int variableId_, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only id 22 is accepted, and the cast requires a PersonalProfileRowData or null.
        if (22 == variableId) {
            {
                this.rowData = (PersonalProfileRowData) variable;
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(22);
                requestRebind();
                return true;
            }
        }
        return false;
    }

    public PersonalProfileRowBinding(View root, RelativeLayout layout, TextView label, TextView value) {
        // The caller supplies the views, so no slot array is cast here.
        super(root, layout, label, value);
    }

    /**
     * The views of a personal_profile_view_row, slotted by their binding tags and by the id map
     * (for the app's DataBinderMapperImpl, which builds this binding itself).
     */
    public static Object[] mapBindings(View root, int numBindings, SparseIntArray viewsWithIds) {
        // Passes no binding component and no include layouts, so the result depends only on the
        // root, the slot count and the id map.
        return mapBindings(null, root, numBindings, null, viewsWithIds);
    }
}
