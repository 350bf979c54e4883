/*
 * Base for rows that show one object as text: it holds the title view and the object to show.
 */
package app.binding.form;

import android.view.View;
import android.widget.TextView;

public abstract class ValueBinding extends androidx.databinding.ViewDataBinding {
	
	public Object value;
	public final TextView titleView;

	public ValueBinding(View root, TextView title) {
		super(null, root, 0);
		titleView = title;
	}

}
