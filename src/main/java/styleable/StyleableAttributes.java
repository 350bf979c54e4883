package styleable;

import com.cymelia.epc.way2go.R;

/**
 * The attribute sets the alert and contact rows read from their layouts (res/values/attrs_forms.xml).
 */
public final class StyleableAttributes {
    public static final int[] buttonRowAttrs = R.styleable.ButtonRowView;
    public static final int[] contactRowAttrs = R.styleable.ContactRowView;
}
