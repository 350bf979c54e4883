package app.binding.form;

import android.view.View;
import android.widget.TextView;

/**
 * Base for rows showing one value of any type in titleView.
 */
public abstract class ValueBinding extends androidx.databinding.n_2 {
	
	public Object value;
	public final TextView titleView;

	public ValueBinding(View root, TextView title) {
		super(0, root, null);
		titleView = title;
	}

}
