/*
 * Abstract LinearLayout for one form field row; it keeps the FormFieldModel it shows and asks
 * subclasses for the layout resource.
 */
package app.form;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

abstract public class FormFieldLayout extends LinearLayout {

    public static final int NONE = 0;
    public FormFieldModel field;

    public void setField(FormFieldModel field) {
        this.field = field;
    }

    public FormFieldLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract int getLayoutId();
}
