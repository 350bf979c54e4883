/*
 * Exercises the home screen after login: balance, card and banner, the month spinner, row details,
 * card lock and unlock from the header and from the lock screen, and the order of startup prompts.
 * home() is the shared setup. It logs in and waits on the activity's own readiness flags, laying
 * out after each wait so rows that arrived are real views before texts() reads them. The waits
 * read activity fields directly (accountSummaryLoaded, filterState, monthSelected,
 * lockUnlockPending), so those fields must stay visible to this package. The one test that edits
 * server data puts it back in a finally block.
 */
package com.cymelia.epc.way2go.activity.transactions;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;

import com.cymelia.epc.way2go.AppTestBase;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.lock_unlock_card.CardLockUnlockActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

/** The account screen (home) from the launcher, against the stand-in server's JSMITH01. */
public class TransactionsActivityTest extends AppTestBase {
    /**
     * Two-digit month and day and a four-digit year, the form the rows show their dates in.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM/dd/yyyy");

    /** Logged in, the recent months, summary and banner loaded and shown. */
    private static TransactionsActivity home() {
        TransactionsActivity home = login("JSMITH01", "Passw0rd!1");
        waitFor(() -> home.accountSummaryLoaded);
        // Laid out before the second wait so the summary's views are measured; the second layout
        // does the same for the rows and banner that arrive later.
        layout(home);
        // Ready when transactions and banner are both flagged loaded and filterState reads 0.
        waitFor(() -> home.transactionsLoaded && home.filterState.get() == 0 && home.bannerLoaded);
        layout(home);
        return home;
    }

    private static List<String> screen(TransactionsActivity home) {
        return texts(home.getWindow().getDecorView());
    }

    /** Picks a month of the spinner (1 this month, 2 the one before, ...) and waits for its rows. */
    private static void chooseMonth(TransactionsActivity home, int position) {
        // (the two-argument form: Robolectric's one-argument setSelection reports the choice twice)
        ((Spinner) home.findViewById(R.id.nav_bar_spinner)).setSelection(position, false);
        layout(home);
        // The month's load is over when monthSelected is cleared and the progress overlay is no
        // longer visible; a final layout makes the new rows readable.
        waitFor(() -> !home.monthSelected && home.findViewById(R.id.progress_bar_layout).getVisibility() != View.VISIBLE);
        layout(home);
    }

    @Test
    public void showsBalanceCardBannerAndRecentMonths() {
        TransactionsActivity home = home();
        List<String> shown = screen(home);
        assertTrue(shown.toString(), shown.containsAll(List.of("WAY2GO CARD", "************1234", "$1,250.00",
                "CORNER MARKET", "CITY WATER UTILITY", "ATM WITHDRAWAL")));
        // Time passes (Picasso hands loaded images on in 200 ms batches).
        waitFor(() -> {
            // The main looper's clock moves only when the test advances it, so each poll idles 200
            // ms to let the next batch be handed on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return ((ImageView) home.findViewById(R.id.banner)).getDrawable() != null;
        });
    }

    @Test
    public void earlierMonthShowsItsTransactions() {
        TransactionsActivity home = home();
        // Position 3 is two months before this one, so the expected date is the first of that
        // month: now, day 1, minus two months.
        chooseMonth(home, 3);
        List<String> shown = screen(home);
        String day = LocalDate.now().withDayOfMonth(1).minusMonths(2).format(DAY);
        assertTrue(shown.toString(), shown.containsAll(List.of("STATE PAYROLL DEPOSIT", day)));
        // A merchant from the current month must be gone, showing the list was replaced rather
        // than added to.
        assertFalse(shown.toString(), shown.contains("CORNER MARKET"));
    }

    @Test
    public void monthWithoutTransactionsShowsEmptyView() {
        TransactionsActivity home = home();
        // Position 6 is five months back, a month the server holds no transactions for.
        chooseMonth(home, 6);
        assertTrue(screen(home).contains(home.getString(R.string.transactions_noTransactions)));
    }

    @Test
    public void rowOpensDetailWithAncillaryCharges() {
        TransactionsActivity home = home();
        tapRow(home.getWindow().getDecorView(), "ATM WITHDRAWAL");
        TransactionDetailActivity detail = next(home, TransactionDetailActivity.class);
        layout(detail);
        List<String> shown = texts(detail.getWindow().getDecorView());
        // The detail shows the signed amount, the location, and the fee line taken from the
        // ancillary charges.
        assertTrue(shown.toString(), shown.containsAll(List.of("ATM WITHDRAWAL", "-$60.00", "MIAMI FL", "ATM fee:", "$1.50")));
    }

    @Test
    public void rowWithoutTypeIdIsListedAndOpens() {
        JsonObject atm = null;
        for (JsonElement tx : server.cardholder("JSMITH01").getAsJsonArray("transactions")) {
            if (tx.getAsJsonObject().get("merchant").getAsString().equals("ATM WITHDRAWAL")) atm = tx.getAsJsonObject();
        }
        // remove returns the dropped value; it is kept so the finally block can put it back for
        // the other tests.
        JsonElement typeId = atm.remove("transactionTypeId");
        try {
            TransactionsActivity home = home();
            tapRow(home.getWindow().getDecorView(), "ATM WITHDRAWAL");
            TransactionDetailActivity detail = next(home, TransactionDetailActivity.class);
            layout(detail);
            assertTrue(texts(detail.getWindow().getDecorView()).contains("-$60.00"));
        } finally {
            atm.add("transactionTypeId", typeId);
        }
    }

    @Test
    public void headerToggleLocksAndUnlocksCard() {
        TransactionsActivity home = home();
        home.findViewById(R.id.lockUnlockImageView).performClick();
        tap(BUTTON_POSITIVE);
        waitFor(() -> !home.lockUnlockPending);
        // After the first toggle the server has the card at status 21 and the header offers
        // unlocking; the second toggle brings it back to 1.
        assertEquals("21", server.cardholder("JSMITH01").get("statusId").getAsString());
        assertTrue(screen(home).contains(home.getString(R.string.card_unlock_title)));
        home.findViewById(R.id.lockUnlockImageView).performClick();
        tap(BUTTON_POSITIVE);
        waitFor(() -> !home.lockUnlockPending);
        assertEquals("1", server.cardholder("JSMITH01").get("statusId").getAsString());
        assertTrue(screen(home).contains(home.getString(R.string.popup_cardLocked_title)));
    }

    @Test
    public void lockScreenLocksAndUnlocksCard() {
        TransactionsActivity home = home();
        CardLockUnlockActivity lock = drawer(home, R.id.card_unlock_lock_menu_item, CardLockUnlockActivity.class);
        CompoundButton toggle = lock.findViewById(R.id.switch_unlock_lock_card);
        toggle.performClick();
        tap(BUTTON_POSITIVE);
        // Waiting on the switch state rather than a flag: it flips once the server has answered.
        waitFor(toggle::isChecked);
        assertEquals("21", server.cardholder("JSMITH01").get("statusId").getAsString());
        toggle.performClick();
        tap(BUTTON_POSITIVE);
        waitFor(() -> !toggle.isChecked());
        assertEquals("1", server.cardholder("JSMITH01").get("statusId").getAsString());
    }

    @Test
    public void startupPromptsComeInTheCodesOrder() {
        // A returning user (fifth login, installed weeks ago) on a phone with a usable fingerprint.
        RuntimeEnvironment.getApplication().getSharedPreferences("EPC", 0).edit().putInt("3.2_login_count", 4)
                .putLong("3.2_install_date", System.currentTimeMillis() - 30L * 24 * 3600 * 1000).apply();
        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        TransactionsActivity home = home();
        // The e-sign prompt shows first; each month change afterwards brings the next prompt,
        // biometric and then rating.
        assertTrue(dialog().toString(), dialog().contains(home.getString(R.string.esign_optIn_popup_title)));
        chooseMonth(home, 1);
        assertTrue(dialog().toString(), dialog().contains(home.getString(R.string.biometric_optInPopupMsg)));
        chooseMonth(home, 2);
        assertTrue(dialog().toString(), dialog().contains(home.getString(R.string.rate_alert_title)));
    }
}
