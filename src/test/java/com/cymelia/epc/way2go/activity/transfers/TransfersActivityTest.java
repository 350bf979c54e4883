/*
 * Tests bank transfers from the drawer: one-time transfers, refusals, and a recurring transfer by
 * percentage. open() is the shared path: login, the transfers screen once its balance shows, a
 * transfer row, then the security question with CVV and answer, ending on the requested form. Each
 * form input is a ViewGroup whose child 1 is the EditText and whose child 2 stays GONE until the
 * field is checked; field() and open() rely on that layout. type() idles the main looper after
 * each edit so bindings react as on a device. Tests compare the server's balance before and after,
 * and a test that renames a bank restores the name in finally.
 */
package com.cymelia.epc.way2go.activity.transfers;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cymelia.epc.way2go.AppTestBase;
import com.cymelia.epc.way2go.R;

import java.math.BigDecimal;
import java.time.Duration;

import org.junit.Test;

/** Transfers to a bank account from the launcher, against the stand-in server's JSMITH01. */
public class TransfersActivityTest extends AppTestBase {

    /** Transfers from the drawer, a transfer row, then the security question with the card's CVV. */
    private static <T extends Activity> T open(int row, Class<T> type) {
        TransfersActivity transfers = drawer(login("JSMITH01", "Passw0rd!1"), R.id.transfers_menu_item, TransfersActivity.class);
        // An empty balance means the summary has not loaded yet; tapping a row before that would
        // start the flow too early.
        waitFor(() -> balance(transfers).length() > 0);
        tap(transfers.findViewById(row));
        TransferSecQuestionActivity question = next(transfers, TransferSecQuestionActivity.class);
        // The holder's chosen image (JSMITH01's is 3) stands beside the CVV.
        assertEquals(R.drawable.eagle, shadowOf(((ImageView) question.findViewById(R.id.image_field_view)).getDrawable()).getCreatedFromResId());
        // The CVV and answer are set straight on the fields' inner EditText, editText4.
        question.cvvField.editText4.setText("123");
        question.secAnswerField.editText4.setText("BLUE");
        tap(question.findViewById(R.id.done));
        T form = next(question, type);
        layout(form);
        // No field is checked before the holder types.
        for (int input : new int[] {R.id.account_number_input, R.id.routing_number_input, R.id.percentage_input, R.id.amount_input}) {
            // Inputs a form does not have are skipped, so one loop serves both the one-time and
            // the recurring form.
            if (form.findViewById(input) != null) assertEquals(View.GONE, ((ViewGroup) form.findViewById(input)).getChildAt(2).getVisibility());
        }
        return form;
    }

    private static CharSequence balance(TransfersActivity transfers) {
        return ((TextView) transfers.findViewById(R.id.transfer_balance_textView)).getText();
    }

    /** The text field of one of the form's inputs. */
    private static EditText field(Activity form, int id) {
        return (EditText) ((ViewGroup) form.findViewById(id)).getChildAt(1);
    }

    /** Types into one of the form's inputs; a frame passes (its data binding runs) as on a phone. */
    private static void type(Activity form, int id, String text) {
        field(form, id).setText(text);
        // 50 ms of main-looper time lets posted binding work run after the text change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The account number and its confirmation, typed as a user must: the first edit of a masked, prefilled number clears it. */
    private static void account(Activity form, String number) {
        for (int id : new int[] {R.id.account_number_input, R.id.confirm_account_number_input}) {
            // Each field gets the number twice, account first and then its confirmation: four
            // edits in all.
            type(form, id, number);
            type(form, id, number);
        }
    }

    /** Types the routing number and ends the entry (the bank is looked up), then its confirmation. */
    private static void routing(OneTimeTransferActivity form, String number) {
        type(form, R.id.routing_number_input, number);
        // The Done editor action is what starts the bank lookup; previousRoutingNumber is the
        // value sendOneTime waits on to know the lookup finished.
        field(form, R.id.routing_number_input).onEditorAction(EditorInfo.IME_ACTION_DONE);
        type(form, R.id.confirm_routing_number_input, number);
    }

    /** A one-time transfer of the amount to account 123456789 at this routing number, up to its success message. */
    private static OneTimeTransferActivity sendOneTime(String routingNumber, String amount) {
        OneTimeTransferActivity form = open(R.id.transfer_one_layout, OneTimeTransferActivity.class);
        account(form, "123456789");
        routing(form, routingNumber);
        // The amount is typed only after the lookup has recorded this routing number.
        waitFor(() -> form.previousRoutingNumber.equals(routingNumber));
        type(form, R.id.amount_input, amount);
        tap(form.findViewById(R.id.done));
        // The positive button confirms the transfer in the review dialog.
        tap(BUTTON_POSITIVE);
        waitFor(() -> dialog().contains(form.getString(R.string.transfers_oneTime_alert_success_title)));
        return form;
    }

    private static BigDecimal serverBalance() {
        return server.cardholder("JSMITH01").get("balance").getAsBigDecimal();
    }

    @Test
    public void oneTimeTransferLowersTheBalance() {
        BigDecimal before = serverBalance();
        OneTimeTransferActivity form = sendOneTime("061000104", "100.00");
        assertTrue(dialog().toString(), dialog().toString().contains("FIRST EXAMPLE BANK"));
        // assertEquals uses BigDecimal.equals, which also compares scale, so the server must
        // report the lowered balance with the same two decimals, for example 500.00 − 100.00 =
        // 400.00.
        assertEquals(before.subtract(new BigDecimal("100.00")), serverBalance());
        tap(BUTTON_POSITIVE);
        TransfersActivity transfers = next(form, TransfersActivity.class);
        // The screen's balance is expected in the format built here, with grouping and two
        // decimals: 1150 becomes "$1,150.00".
        waitFor(() -> balance(transfers).toString().equals(String.format("$%,.2f", serverBalance())));
    }

    @Test
    public void oneTimeTransferToABankWithAPercentSignInItsName() {
        // The name must reach the success dialog with its '%' intact.
        server.banks().addProperty("061000104", "100% EXAMPLE BANK");
        try {
            sendOneTime("061000104", "1.00");
            assertTrue(dialog().toString(), dialog().toString().contains("100% EXAMPLE BANK"));
        } finally {
            // Restores the bank name the other tests expect.
            server.banks().addProperty("061000104", "FIRST EXAMPLE BANK");
        }
    }

    @Test
    public void oneTimeRefusesWrongRoutingNumberAndAmountAboveBalance() {
        BigDecimal before = serverBalance();
        OneTimeTransferActivity form = open(R.id.transfer_one_layout, OneTimeTransferActivity.class);
        account(form, "123456789");
        // The amount is typed before the routing number, so the error that follows comes from the
        // routing number alone.
        type(form, R.id.amount_input, "1.00");
        routing(form, "123456789");
        // The rejection text M1110 shows inside the routing input, and Done stays unclickable
        // while it does.
        waitFor(() -> texts(form.findViewById(R.id.routing_number_input)).contains(form.getString(R.string.transfers_error_M1110)));
        assertFalse(form.findViewById(R.id.done).isClickable());
        routing(form, "021000021");
        waitFor(() -> form.previousRoutingNumber.equals("021000021"));
        // One more than the whole balance, for example 400.00 gives "401.00"; the server refuses
        // it with M1112 and the balance stays put.
        type(form, R.id.amount_input, before.add(BigDecimal.ONE).toPlainString());
        tap(form.findViewById(R.id.done));
        tap(BUTTON_POSITIVE);
        waitFor(() -> dialog().contains(form.getString(R.string.transfers_error_M1112)));
        assertEquals(before, serverBalance());
    }

    @Test
    public void recurringTransferByPercentageShowsOnALaterVisit() {
        RecurringTransferActivity form = open(R.id.transfer_recur_layout, RecurringTransferActivity.class);
        assertEquals(form.getString(R.string.forms_transfer_recurringEnabled), form.enabledCheckbox.getText().toString());
        assertEquals(form.getString(R.string.forms_transfer_recurringConsent), form.consentCheckbox.getText().toString());
        type(form, R.id.percentage_input, "25");
        // The consent checkbox, together with a percentage, is what makes Done clickable.
        tap(form.findViewById(R.id.transfer_consent_checkBox));
        waitFor(() -> form.findViewById(R.id.done).isClickable());
        tap(form.findViewById(R.id.done));
        tap(BUTTON_POSITIVE);
        waitFor(() -> dialog().contains(form.getString(R.string.transfers_recurring_alert_success_title)));
        assertEquals(25, server.cardholder("JSMITH01").getAsJsonObject("recurring").get("percentage").getAsInt());
        // The negative button of the success dialog goes back to the transfers list.
        tap(BUTTON_NEGATIVE);
        next(form, TransfersActivity.class);
        // Reopening runs the whole of open() again, login included, and the form must come up with
        // the saved 25.
        RecurringTransferActivity later = open(R.id.transfer_recur_layout, RecurringTransferActivity.class);
        assertTrue(texts(later.findViewById(R.id.percentage_input)).contains("25"));
    }
}
