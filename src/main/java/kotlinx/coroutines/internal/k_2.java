package kotlinx.coroutines.internal;

import android.text.InputType;

import com.cymelia.epc.way2go.R;

/**
 * The app's own static helpers (not part of kotlinx.coroutines).
 */
public final class k_2 {

    private k_2() {
    }

    /**
     * Icon of the enabled done button: 2 forward (another step follows), otherwise accept.
     */
    public static int d(int doneButtonMode) {
        return doneButtonMode == 2 ? R.drawable.ic_action_forward : R.drawable.ic_action_accept;
    }

    /**
     * Icon of the disabled done button; the button's half opacity marks it disabled.
     */
    public static int e(int doneButtonMode) {
        return d(doneButtonMode);
    }

    /**
     * The mobile carriers offered beside a mobile number; a carrier is sent as its position + 1.
     */
    public static String[] a() {
        // Thirteen carriers: contact preferences select a stored id of 1 to 13 (position + 1).
        return new String[]{"AT&T", "Verizon", "T-Mobile", "Sprint", "U.S. Cellular", "Boost Mobile",
                "Cricket Wireless", "Metro by T-Mobile", "Virgin Mobile", "Tracfone", "Consumer Cellular",
                "Google Fi", "Other"};
    }

    /**
     * Input type of a contact row by its contact setting type: 2 e-mail, 4 the contact phone shown
     * read-only (no input type), the others phone numbers.
     */
    public static int b(int contactType) {
        if (contactType == 2) {
            return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
        }
        return contactType == 4 ? InputType.TYPE_NULL : InputType.TYPE_CLASS_PHONE;
    }

    /**
     * The mobile carrier id stored for a carrier setting value, as text.
     */
    public static String c(int carrier) {
        return String.valueOf(f(carrier));
    }

    /**
     * The mobile carrier id of a carrier setting value (values 1 to 14 are ids 1 to 14).
     */
    public static int f(int carrier) {
        return carrier;
    }
}
