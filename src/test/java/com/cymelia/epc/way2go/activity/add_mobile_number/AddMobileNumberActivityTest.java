/*
 * Tests the add-mobile-number screen reached through the account screen's prompt after a password
 * login. A ten-digit number with a carrier is saved to the server's cardholder record and reported
 * by a toast, and a nine-digit number keeps the save controls off. The @Before step empties the
 * cardholder's mobile number so the prompt appears, and both tests open the screen through the
 * same prompt helper.
 */
package com.cymelia.epc.way2go.activity.add_mobile_number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;

import com.cymelia.epc.way2go.AppTestBase;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.transactions.TransactionsActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AddMobileNumberActivityTest extends AppTestBase {

    @Before
    public void holderWithoutMobileNumber() {
        // E-mail notices, so no paperless offer comes first.
        JsonObject holder = server.cardholder("JSMITH01");
        // An empty sms value leaves the cardholder without a mobile number, which is the condition
        // under which the account screen's add-mobile prompt is expected.
        holder.addProperty("sms", "");
        holder.getAsJsonObject("notices").addProperty("noticeType", "EMAIL");
    }

    /** The account screen's add-mobile prompt after a first login, Add. */
    private static AddMobileNumberActivity open(TransactionsActivity home) {
        // The prompt appears on its own after login; its positive button is the Add choice that
        // starts the screen.
        waitFor(() -> dialog().contains(home.getString(R.string.addmpn_alert_body)));
        tap(DialogInterface.BUTTON_POSITIVE);
        return next(home, AddMobileNumberActivity.class);
    }

    @Test
    public void addMobileNumberWithCarrier() {
        TransactionsActivity home = login("JSMITH01", "Passw0rd!1");
        AddMobileNumberActivity add = open(home);
        add.mobileNumberField.editText2.setText("3055550199");
        // Spinner position 2 is stored as carrier "3" on the server, as the assertion below
        // expects.
        add.mobileNumberField.getSpinner().setSelection(2);
        tap(add.saveButton);
        waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        JsonObject holder = server.cardholder("JSMITH01");
        assertEquals("3055550199", holder.get("sms").getAsString());
        assertEquals("3", holder.get("carrier").getAsString());
        // Robolectric does not hand the finished screen's result back by itself, so RESULT_OK is
        // fed to the account screen, whose handling of it shows the success toast.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(home.getString(R.string.addmpn_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void numberOfTheWrongLengthIsRefused() {
        AddMobileNumberActivity add = open(login("JSMITH01", "Passw0rd!1"));
        // Nine digits is one short of the ten accepted in the other test, so done, save and the
        // error text all reflect an invalid number.
        add.mobileNumberField.editText2.setText("305555019");
        assertFalse(add.findViewById(R.id.done).isClickable());
        assertFalse(add.saveButton.isEnabled());
        assertTrue(texts(add.mobileNumberField).contains(add.getString(R.string.alerts_phoneNumber_invalid)));
    }
}
