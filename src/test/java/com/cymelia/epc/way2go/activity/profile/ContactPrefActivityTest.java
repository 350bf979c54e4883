/*
 * Edits the alert contacts reached from the drawer. A valid email and a ten-digit mobile number
 * are saved to the cardholder's record. An email without @ disables save and shows the
 * invalid-email text under its row. Both tests wait for alertInfo before typing.
 */
package com.cymelia.epc.way2go.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.cymelia.epc.way2go.AppTestBase;
import com.cymelia.epc.way2go.R;

import org.junit.Test;

public class ContactPrefActivityTest extends AppTestBase {
    /**
     * Writes into the text box inside a contact row, found by the id both rows use.
     */
    private static void type(View row, String text) {
        ((EditText) row.findViewById(R.id.alerts_contact_editText)).setText(text);
    }

    @Test
    public void emailAndSmsContactsAreSaved() {
        ContactPrefActivity prefs = drawer(login("JSMITH01", "Passw0rd!1"), R.id.contact_pref_item, ContactPrefActivity.class);
        waitFor(() -> prefs.alertInfo != null);
        type(prefs.emailContactRow, "john.smith@mail.example");
        type(prefs.smsContactRow, "3055550199");
        // The row shows the ten digits formatted, while the server record checked below gets the
        // bare digits.
        assertEquals("(305) 555-0199", prefs.smsContactRow.getValue());
        prefs.saveButton.performClick();
        waitFor(() -> dialog().contains(prefs.getString(R.string.alerts_success)));
        assertEquals("john.smith@mail.example", server.cardholder("JSMITH01").get("email").getAsString());
        assertEquals("3055550199", server.cardholder("JSMITH01").get("sms").getAsString());
    }

    @Test
    public void emailWithoutAtIsRefused() {
        ContactPrefActivity prefs = drawer(login("JSMITH01", "Passw0rd!1"), R.id.contact_pref_item, ContactPrefActivity.class);
        waitFor(() -> prefs.alertInfo != null);
        type(prefs.emailContactRow, "john.smith.mail.example");
        assertFalse(prefs.saveButton.isEnabled());
        // The error is looked for among all texts under the email row.
        assertTrue(texts(prefs.emailContactRow).contains(prefs.getString(R.string.signUpEmail_email_invalid)));
    }
}
