package app.binding.form;

import android.view.View;
import android.widget.TextView;

/**
 * Base for rows showing a single string in textView.
 */
public abstract class TextRowBinding extends androidx.databinding.n_2 {
	
	public String text;
	public final TextView textView;

	public TextRowBinding(View root, TextView text) {
		super(0, root, null);
		textView = text;
	}

}
