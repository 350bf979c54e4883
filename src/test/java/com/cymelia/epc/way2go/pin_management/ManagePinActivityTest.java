/*
 * Tests PIN activation at login and PIN change from the drawer. challenge() answers the security
 * challenge with CVV and answer and returns the PIN screen. enter() types each PIN and presses
 * continue, so the number of PINs decides the steps: activation takes a new PIN and its
 * confirmation, a change takes the current PIN, the new one and the confirmation. Tests that
 * change a stored PIN set it back to 1234 or restore it in finally.
 */
package com.cymelia.epc.way2go.pin_management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.cymelia.epc.way2go.AppTestBase;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.security.SecurityChallengeActivity;
import com.cymelia.epc.way2go.activity.transactions.TransactionsActivity;

import org.junit.Test;

public class ManagePinActivityTest extends AppTestBase {
    /** The security challenge answered with the card's CVV and answer, then the PIN screen. */
    private static ManagePinActivity challenge(SecurityChallengeActivity challenge, String cvv, String answer) {
        challenge.cvvField.editText4.setText(cvv);
        challenge.secAnswerField.editText4.setText(answer);
        challenge.findViewById(R.id.done).performClick();
        return next(challenge, ManagePinActivity.class);
    }

    /** Types each PIN and taps continue after it. */
    private static void enter(ManagePinActivity pin, String... pins) {
        for (String p : pins) {
            pin.pinView.pinEditText.setText(p);
            pin.continueButton.performClick();
        }
    }

    @Test
    public void pinIsActivatedAtLoginThenChanged() {
        // A card without a PIN lands on the security challenge after login instead of the home
        // screen.
        ManagePinActivity activate = challenge(login("PBROWN04", "Welcome#44", SecurityChallengeActivity.class), "246", "LEE");
        enter(activate, "2468", "2468");
        // Once the server accepts the PIN, the success dialog appears; OK then leads to the home
        // screen.
        waitFor(() -> dialog().contains(activate.getString(R.string.success)));
        assertEquals("2468", server.cardholder("PBROWN04").get("pin").getAsString());
        tap(DialogInterface.BUTTON_POSITIVE);
        TransactionsActivity home = next(activate, TransactionsActivity.class);

        ManagePinActivity change = challenge(drawer(home, R.id.pin_change_menu_item, SecurityChallengeActivity.class), "246", "LEE");
        enter(change, "2468", "1357", "1357");
        waitFor(() -> dialog().contains(change.getString(R.string.success)));
        assertEquals("1357", server.cardholder("PBROWN04").get("pin").getAsString());
    }

    @Test
    public void mismatchedConfirmationIsRefusedAndAWrongCurrentPinShowsTheServerMessage() {
        ManagePinActivity change = challenge(drawer(login("JSMITH01", "Passw0rd!1"), R.id.pin_change_menu_item, SecurityChallengeActivity.class), "123", "BLUE");
        // The confirmation differs from the new PIN, and the refusal is shown at once, without
        // waiting on the server.
        enter(change, "1111", "5555", "6666");
        assertTrue(dialog().contains(change.getString(R.string.managePinView_pinConfirmationDoesNotMatch)));
        // One more entry serves as the confirmation, now matching; the server then rejects the
        // current PIN 1111 because the stored one is 1234, and the stored PIN stays put.
        enter(change, "5555");
        waitFor(() -> dialog().contains(change.getString(R.string.managePinView_providedInformationIsInvalid)));
        assertEquals("1234", server.cardholder("JSMITH01").get("pin").getAsString());
    }

    @Test
    public void pinChangeRefusedByTheServerCanBeTriedAgain() {
        ManagePinActivity change = challenge(drawer(login("JSMITH01", "Passw0rd!1"), R.id.pin_change_menu_item, SecurityChallengeActivity.class), "123", "BLUE");
        // A wrong current PIN with a matching new PIN and confirmation is refused by the server.
        enter(change, "1111", "5555", "5555");
        waitFor(() -> dialog().contains(change.getString(R.string.managePinView_providedInformationIsInvalid)));
        tap(DialogInterface.BUTTON_POSITIVE);
        try {
            // After OK the screen takes a full retry, starting again from the current-PIN step.
            enter(change, "1234", "5555", "5555");
            waitFor(() -> dialog().contains(change.getString(R.string.success)));
            assertEquals("5555", server.cardholder("JSMITH01").get("pin").getAsString());
        } finally {
            // Puts back the PIN the other tests expect.
            server.cardholder("JSMITH01").addProperty("pin", "1234");
        }
    }
}
