/*
 * Tests the alert settings list and its per-row detail screen against the test server. Channels
 * and amounts chosen on detail screens are saved with Done and shown again on a fresh visit, and a
 * None channel clears the amount. A recreated screen loads its settings again, and choosing a
 * phone channel with no phone on file goes through contact preferences first. Each detail screen's
 * result is forwarded to the list by hand with receiveResult, and the list's rows are read only
 * after that.
 */
package com.cymelia.epc.way2go.activity.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.cymelia.epc.way2go.AppTestBase;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.profile.ContactPrefActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class AlertSettingsActivityTest extends AppTestBase {
    /** Picks a channel and types an amount on a row's detail screen, then goes back to the list. */
    private static void edit(AlertSettingsActivity alerts, int row, String channel, String amount) {
        alerts.findViewById(row).performClick();
        AlertSettingsDetailActivity detail = next(alerts, AlertSettingsDetailActivity.class);
        // The channel's position in the adapter's items picks the spinner entry; a name missing
        // from the items gives indexOf -1.
        detail.spinner.setSelection(((java.util.List<String>) java.util.Arrays.asList(detail.typeAdapter.items)).indexOf(channel));
        waitFor(() -> true);
        if (amount != null) detail.amountEditText.setText(amount);
        // The cancel button still returns the chosen channel and amount, as the row texts checked
        // in the tests show; its result code and intent are then forwarded to the list.
        detail.findViewById(R.id.cancel).performClick();
        ShadowActivity shadow = shadowOf(detail);
        // Finishing is checked before forwarding, so a detail screen that stayed open fails here
        // rather than in a later assertion.
        assertTrue(detail.isFinishing());
        shadowOf(alerts).receiveResult(shadowOf(alerts).getNextStartedActivityForResult().intent, shadow.getResultCode(), shadow.getResultIntent());
    }

    @Test
    public void changedAlertsAreSavedAndShownOnTheNextVisit() {
        AlertSettingsActivity alerts = drawer(login("JSMITH01", "Passw0rd!1"), R.id.alerts_menu_item, AlertSettingsActivity.class);
        // The list's settings arrive from the server, and notificationInfo stays null until then.
        waitFor(() -> alerts.notificationInfo != null);
        edit(alerts, R.id.lowBalance, "Email", "40");
        edit(alerts, R.id.highDollar, "Text", "750.5");
        alerts.findViewById(R.id.done).performClick();
        waitFor(() -> dialog().contains(alerts.getString(R.string.alerts_success)));
        JsonObject saved = server.cardholder("JSMITH01").getAsJsonObject("alerts");
        // Channels are saved as one-letter codes and amounts with two decimals: Email gives "E"
        // and "40" becomes "40.00"; Text gives "T" and "750.5" becomes "750.50".
        assertEquals("E", saved.get("lowBalanceAlert").getAsString());
        assertEquals("40.00", saved.get("lowBalanceAmount").getAsString());
        assertEquals("T", saved.get("highDollarAlert").getAsString());
        assertEquals("750.50", saved.get("highDollarAmount").getAsString());

        // Opening the list again from the drawer loads it anew, so the rows show what was saved,
        // with each amount prefixed by "$ ".
        AlertSettingsActivity again = drawer(alerts, R.id.alerts_menu_item, AlertSettingsActivity.class);
        waitFor(() -> again.notificationInfo != null);
        assertEquals("Low balance Email", again.lowBalanceRowView.typeTextView.getText().toString());
        assertEquals("$ 40.00", again.lowBalanceRowView.amountTextView.getText().toString());
        assertEquals("High dollar Text", again.highDollarRowView.typeTextView.getText().toString());
        assertEquals("$ 750.50", again.highDollarRowView.amountTextView.getText().toString());
    }

    @Test
    public void screenTurnedWhileLoadingLoadsTheSettings() {
        AlertSettingsActivity alerts = drawer(login("JSMITH01", "Passw0rd!1"), R.id.alerts_menu_item, AlertSettingsActivity.class);
        waitFor(() -> alerts.notificationInfo != null);
        // Turned as if before the settings arrived, so none are saved with the screen.
        alerts.notificationInfo = null;
        // The last controller in screens belongs to the alerts list; recreate plays the part of a
        // screen turn and yields a new activity.
        AlertSettingsActivity turned = (AlertSettingsActivity) screens.get(screens.size() - 1).recreate().get();
        waitFor(() -> turned.notificationInfo != null);
        // The low-balance row being visible shows the settings were fetched again rather than left
        // empty.
        assertEquals(View.VISIBLE, turned.lowBalanceRowView.getVisibility());
    }

    @Test
    public void noneChannelClearsTheAmount() {
        AlertSettingsActivity alerts = drawer(login("JSMITH01", "Passw0rd!1"), R.id.alerts_menu_item, AlertSettingsActivity.class);
        waitFor(() -> alerts.notificationInfo != null);
        edit(alerts, R.id.lowBalance, "None", null);
        assertEquals("Low balance None", alerts.lowBalanceRowView.typeTextView.getText().toString());
        // None leaves the amount text empty and is saved as "X".
        assertEquals("", alerts.lowBalanceRowView.amountTextView.getText().toString());
        alerts.findViewById(R.id.done).performClick();
        waitFor(() -> dialog().contains(alerts.getString(R.string.alerts_success)));
        assertEquals("X", server.cardholder("JSMITH01").getAsJsonObject("alerts").get("lowBalanceAlert").getAsString());
    }

    @Test
    public void channelWithoutItsContactIsAddedInContactPreferencesFirst() {
        // With no phone on file, picking a phone channel on the deposit alert brings up a prompt
        // to add the number.
        server.cardholder("JSMITH01").addProperty("phone", "");
        AlertSettingsActivity alerts = drawer(login("JSMITH01", "Passw0rd!1"), R.id.alerts_menu_item, AlertSettingsActivity.class);
        waitFor(() -> alerts.notificationInfo != null);
        alerts.findViewById(R.id.depositAlert).performClick();
        AlertSettingsDetailActivity detail = next(alerts, AlertSettingsDetailActivity.class);
        // Spinner position 2 is the channel that needs a phone; the alert type ends as "P" once
        // the number is added.
        detail.spinner.setSelection(2);
        waitFor(() -> dialog().contains(detail.getString(R.string.alert_add_phonenumber)));
        tap(DialogInterface.BUTTON_POSITIVE);
        ContactPrefActivity prefs = next(detail, ContactPrefActivity.class);
        waitFor(() -> prefs.alertInfo != null);
        ((EditText) prefs.findViewById(R.id.contactVoice).findViewById(R.id.alerts_contact_editText)).setText("3055550177");
        prefs.findViewById(R.id.saveButton).performClick();
        waitFor(prefs::isFinishing);
        // The contact preferences result is forwarded to the detail screen, which then takes the
        // phone channel; the saved number is checked on the server.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, shadowOf(prefs).getResultCode(), shadowOf(prefs).getResultIntent());
        waitFor(() -> "P".equals(detail.alertSetting.getAlertType()));
        assertEquals("3055550177", server.cardholder("JSMITH01").get("phone").getAsString());
    }
}
