package types;

import android.content.Context;

import com.cymelia.epc.way2go.R;

/**
 * Channel of an alert, sent to the server as its code. Unknown codes (over-limit's "N" too) and
 * unknown labels read as None.
 */
public enum AlertType {
    None("X", R.string.alerts_type_none),
    Text("T", R.string.alerts_type_text),
    Phone("P", R.string.alerts_type_voice),
    Email("E", R.string.email_label);

    public final String code;
    private final int label;

    AlertType(String code, int label) {
        this.code = code;
        this.label = label;
    }

    public static AlertType fromCode(String code) {
        for (AlertType type : values()) {
            if (type.code.equals(code)) {
                return type;
            }
        }
        return None;
    }

    public static AlertType fromDisplayString(Context context, String label) {
        for (AlertType type : values()) {
            if (type.getLabel(context).equals(label)) {
                return type;
            }
        }
        return None;
    }

    public String getLabel(Context context) {
        return context.getString(label);
    }
}
