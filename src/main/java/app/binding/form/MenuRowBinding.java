/*
 * Shows one string in a menu row's text view, beside a chevron image located by id. setVariable
 * with id 22 stores the string and marks bit 1, and invalidateAll marks bit 2. Either bit makes
 * executeBindings copy the text into the view. The binding has no observable slots, so
 * onFieldChange always returns false.
 */
package app.binding.form;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymelia.epc.way2go.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class MenuRowBinding extends TextRowBinding {
	
    /**
     * Puts the chevron at slot 2, after the two tagged views: root at 0 and text view at 1.
     */
    public static final android.util.SparseIntArray viewIdToChildIndex;
    static {
        android.util.SparseIntArray viewIdToChildIndex_ = new android.util.SparseIntArray();
        viewIdToChildIndex_.put(R.id.menu_chevron, 2);
        viewIdToChildIndex = viewIdToChildIndex_;
    }
	public long dirtyFlags = -1L;

    public MenuRowBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 3, null, viewIdToChildIndex));
    }

    private MenuRowBinding(View root, Object[] arr) {
        super(root, (TextView)arr[1]);

		ImageView chevron;
        RelativeLayout rootView;

        chevron = (ImageView)arr[2];

        rootView = (RelativeLayout)arr[0];

        rootView.setTag(null);

        this.textView.setTag(null);

        // Storing the binding under R.id.dataBinding lets code that holds only the root view
        // retrieve this instance.
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        String text = this.text;
		
        // Mask 3 covers both bits, and the stored text, null included, is passed to the view as
        // is.
        long ld = flags & 3;
        if (ld != 0) {
            TextViewBindingAdapter.setText(textView, text);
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
        // Only id 22 is accepted. The string is stored before the bit is marked, so the scheduled
        // pass reads the new value.
        if (22 == variableId) {
            {
                text = (String) variable;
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
}
