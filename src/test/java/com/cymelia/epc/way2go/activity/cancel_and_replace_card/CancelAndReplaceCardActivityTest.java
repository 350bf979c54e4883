/*
 * Tests cancelling and replacing the card from the drawer. The menu helper passes the eligibility
 * check by date of birth and zip code before reaching the option menu. One test cancels the card,
 * one orders a replacement whose fee is taken from the balance, and one shows a closed card
 * stopped at the eligibility check. The tests that change the shared cardholder's status set it
 * back to "1" at their end.
 */
package com.cymelia.epc.way2go.activity.cancel_and_replace_card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;

import com.cymelia.epc.way2go.AppTestBase;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.signup.SignUpAuthActivity;
import com.cymelia.epc.way2go.activity.transactions.TransactionsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

public class CancelAndReplaceCardActivityTest extends AppTestBase {

    /** Cancel and replace from the drawer: the eligibility check, the card's details, then the menu. */
    private static CancelAndReplaceCardActivity menu() {
        TransactionsActivity home = login("JSMITH01", "Passw0rd!1");
        // The menu item must be visible for an open card before its drawer action is used.
        assertTrue(home.navigationView.getMenu().findItem(R.id.cancel_replace_card_menu_item).isVisible());
        SignUpAuthActivity auth = drawer(home, R.id.cancel_replace_card_menu_item, SignUpAuthActivity.class);
        auth.dobField.editText4.setText("01/15/1980");
        auth.zipField.editText3.setText("33101");
        auth.findViewById(R.id.done).performClick();
        return next(auth, CancelAndReplaceCardActivity.class);
    }

    @Test
    public void cardIsCancelled() {
        CancelAndReplaceCardActivity menu = menu();
        menu.findViewById(R.id.cl_cancel_option).performClick();
        CancelCardActivity cancel = next(menu, CancelCardActivity.class);
        cancel.spinnerCancelReasonDropDown.setSelection(2);
        // Submit turns on only after a reason is picked, so the test waits for it before clicking.
        waitFor(() -> cancel.submitRequest.isEnabled());
        cancel.submitRequest.performClick();
        // The positive button confirms the cancellation prompt.
        tap(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> dialog().contains(cancel.getString(R.string.cancel_card_cancelSuccess_msg)));
        // Status "3" marks the card cancelled on the server; the same value is what the
        // eligibility check refuses in the last test.
        assertEquals("3", server.cardholder("JSMITH01").get("statusId").getAsString());
        // The server's cardholder record is shared, so the status goes back to "1" for the tests
        // that follow.
        server.cardholder("JSMITH01").addProperty("statusId", "1");
    }

    @Test
    public void replacementIsOrderedToTheAddressOnFile() {
        CancelAndReplaceCardActivity menu = menu();
        String card = server.cardholder("JSMITH01").get("cardNbr").getAsString();
        menu.findViewById(R.id.cl_cancel_replace_option).performClick();
        CancelAndReplaceCardDetailActivity replace = next(menu, CancelAndReplaceCardDetailActivity.class);
        // The reason and delivery spinners are set only once the progress bar has gone.
        waitFor(() -> replace.findViewById(R.id.progress_bar_layout).getVisibility() != View.VISIBLE);
        ((Spinner) replace.findViewById(R.id.spinner_cancel_reason)).setSelection(3);
        ((Spinner) replace.findViewById(R.id.spinner_delivery_method)).setSelection(2);
        replace.findViewById(R.id.cb_select_address).performClick();
        // Selecting the address on file is what makes the $5.00 fee appear in the content.
        waitFor(() -> texts(replace.findViewById(R.id.content_layout)).contains("$5.00"));
        replace.findViewById(R.id.btn_submit_request).performClick();
        tap(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> dialog().contains(replace.getString(R.string.cancel_replace_cancelSuccess_msg)));
        JsonObject holder = server.cardholder("JSMITH01");
        assertNotEquals(card, holder.get("cardNbr").getAsString());
        // The new card number differs from the old one, and the $5.00 fee comes off the balance of
        // 1,250.00 shown at login: 1250.00 - 5.00 = 1245.00.
        assertEquals("1245.00", holder.get("balance").getAsString());
    }

    @Test
    public void closedCardIsRefusedAtTheEligibilityCheck() {
        TransactionsActivity home = login("JSMITH01", "Passw0rd!1");
        // The status changes after login, so the closed card is met at the eligibility check
        // rather than at login.
        server.cardholder("JSMITH01").addProperty("statusId", "3");
        home.navigationView.getMenu().performIdentifierAction(R.id.cancel_replace_card_menu_item, 0);
        waitFor(() -> dialog().contains(home.getString(R.string.cancelCard_CardStatus_error)));
        // No screen starts; the error dialog is the only outcome.
        assertNull(shadowOf(home).getNextStartedActivity());
        server.cardholder("JSMITH01").addProperty("statusId", "1");
    }
}
