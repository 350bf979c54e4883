/*
 * Base for rows that show one string: it holds the text view and the string a subclass writes into
 * it.
 */
package app.binding.form;

import android.view.View;
import android.widget.TextView;

public abstract class TextRowBinding extends androidx.databinding.ViewDataBinding {
	
	public String text;
	public final TextView textView;

	public TextRowBinding(View root, TextView text) {
		super(null, root, 0);
		textView = text;
	}

}
