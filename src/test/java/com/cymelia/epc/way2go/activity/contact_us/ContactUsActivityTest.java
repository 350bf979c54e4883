/*
 * Tests the contact-us screen: its description embeds the service phone number as a tappable link,
 * and a submitted message arrives in the server's outbox with the entered sender, subject and
 * text, sent to the service address.
 */
package com.cymelia.epc.way2go.activity.contact_us;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.cymelia.epc.way2go.AppTestBase;
import com.cymelia.epc.way2go.R;
import com.google.gson.JsonObject;

import org.junit.Test;

public class ContactUsActivityTest extends AppTestBase {
    @Test
    public void messageReachesCustomerService() {
        ContactUsActivity contact = drawer(login("JSMITH01", "Passw0rd!1"), R.id.help_menu_item, ContactUsActivity.class);
        assertEquals(contact.getString(R.string.contact_us_description, "1-800-555-0100"), contact.tvDescription.getText().toString());
        Spanned text = (Spanned) contact.tvDescription.getText();
        // The first clickable span must cover exactly the phone number, not the whole description.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("1-800-555-0100", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        contact.etEmail.setText("john@mail.example");
        contact.etSubject.setText("Card question");
        contact.etMessage.setText("When does my card expire?");
        contact.btnSubmit.performClick();
        waitFor(() -> dialog().contains(contact.getString(R.string.contact_us_alert_success)));
        // The newest outbox entry is the message just sent, so mail already in the outbox does not
        // affect the checks.
        JsonObject mail = server.outbox().get(server.outbox().size() - 1);
        assertEquals("service@cardservice.example", mail.get("to").getAsString());
        assertEquals("john@mail.example", mail.get("from").getAsString());
        assertEquals("Card question", mail.get("subject").getAsString());
        assertEquals("When does my card expire?", mail.get("text").getAsString());
    }
}
