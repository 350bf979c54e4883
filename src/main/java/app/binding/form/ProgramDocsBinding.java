/*
 * Shows any bound object as text in a program-documents row. setVariable with id 22 stores the
 * object and marks bit 1, and invalidateAll marks bit 2. When either bit is set, executeBindings
 * writes value.toString() into titleView. A separator view and an image view are mapped by id and
 * cast in the constructor.
 */
package app.binding.form;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymelia.epc.way2go.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ProgramDocsBinding extends ValueBinding {

    /**
     * Puts the separator at slot 2 and the image at slot 3, after the root at 0 and the title at
     * 1.
     */
    public static final android.util.SparseIntArray viewIdToChildIndex;
    static {
        android.util.SparseIntArray viewIdToChildIndex_ = new android.util.SparseIntArray();
        viewIdToChildIndex_.put(R.id.separator_view, 2);
        viewIdToChildIndex_.put(R.id.program_docs_imageView, 3);
        viewIdToChildIndex = viewIdToChildIndex_;
    }
    
    public long dirtyFlags = -1L;

    public ProgramDocsBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 4, null, viewIdToChildIndex));
    }

    private ProgramDocsBinding(View root, Object[] arr) {
        super(root, (TextView)arr[1]);

        ImageView imageView;
        View separatorView;
        RelativeLayout rootView;

        imageView = (ImageView)arr[3];

        separatorView = (View)arr[2];

        rootView = (RelativeLayout)arr[0];

        rootView.setTag(null);

        this.titleView.setTag(null);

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
        Object value = this.value;
        String valueNotify = null;
        long dirtyFlagsAn25e4 = flags & 3;
        if (dirtyFlagsAn25e4 != 0) {
            boolean notifyValue = false;
            // A null value yields null text and toString is not called; a value of 42 shows "42".
            notifyValue = value != null;

            if (notifyValue) {
                valueNotify = value.toString();
            }
        }
        long ld_0 = flags & 3;
        if (ld_0 != 0) {
            TextViewBindingAdapter.setText(titleView, valueNotify);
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
        if (22 == variableId) {
            {
                // There is no cast, so any object is accepted; its text is formed only when the
                // pass calls toString.
                this.value = variable;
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
