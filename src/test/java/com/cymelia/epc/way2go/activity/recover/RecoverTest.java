/*
 * Runs the forgot-user-ID and forgot-password flows from the login screen against the test server.
 * Forgot user ID goes from card number and CVV to a screen pairing a captcha choice with the
 * security question. It ends back at login with a dialog and an email holding the user ID. Forgot
 * password runs for the user ID typed on the login screen and goes through card and CVV, personal
 * details, then the new password twice. The next login must accept that password. Refusals show
 * the server's own message; for a wrong CVV in the reset flow this only happens on the final
 * screen.
 */
package com.cymelia.epc.way2go.activity.recover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.cymelia.epc.way2go.AppTestBase;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.login.LoginActivity;
import com.cymelia.epc.way2go.activity.transactions.TransactionsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RecoverTest extends AppTestBase {
    @Test
    public void forgotUserIdEndsWithTheUserId() {
        LoginActivity login = launch();
        tap(login.findViewById(R.id.login_forgotUserId));
        // CVV 123 is the one that lets the card screen through; 999 is used below where a refusal
        // is wanted.
        RecoverUserIdQuestionActivity question = question(login, "123");
        View form = question.findViewById(R.id.content_layout);
        assertTrue(texts(form).contains("WHAT IS YOUR FAVORITE COLOR?"));
        // Apple answers the captcha; with the question's answer still blank, done stays off.
        tapText(form, "Apple");
        assertFalse(question.findViewById(R.id.done).isClickable());
        fill(form, "blue");
        tap(question.findViewById(R.id.done));
        next(question, LoginActivity.class);
        // The dialog's message and its button are read out together, in that order.
        assertEquals("[Your user ID has been sent to your email address., OK]", dialog().toString());
        JsonObject mail = server.outbox().get(server.outbox().size() - 1);
        assertEquals("jsmith@example.com", mail.get("to").getAsString());
        assertEquals("Your user ID is JSMITH01", mail.get("text").getAsString());
    }

    /** A wrong CVV and a wrong answer show the server's message; a new captcha question is the one answered. */
    @Test
    public void userIdRefusalsAndNewCaptcha() {
        LoginActivity login = launch();
        tap(login.findViewById(R.id.login_forgotUserId));
        RecoverUserIdCardCvvActivity card = next(login, RecoverUserIdCardCvvActivity.class);
        // A wrong CVV keeps the card screen open and shows the mismatch message.
        fill(card.findViewById(R.id.content_layout), "4000123412341234", "999");
        tap(card.findViewById(R.id.done));
        waitFor(() -> dialog().contains("The information you entered does not match our records."));
        // Passes null for the first field and the right CVV for the second; the next tap then
        // moves on to the question.
        fill(card.findViewById(R.id.content_layout), null, "123");
        tap(card.findViewById(R.id.done));
        RecoverUserIdQuestionActivity question = next(card, RecoverUserIdQuestionActivity.class);
        View form = question.findViewById(R.id.content_layout);
        tapText(form, "Apple");
        fill(form, "green");
        tap(question.findViewById(R.id.done));
        // The wrong answer green leaves the question screen open with the server's message.
        waitFor(() -> dialog().contains("The answer to the security question is not correct."));
        // Asking for a new captcha replaces the old one, and the choice made next has to fit the
        // new question.
        tapText(form, "New question");
        waitFor(() -> texts(form).contains("Which one is an animal?"));
        tapText(form, "Horse");
        // blue answers the security question after the earlier wrong answer.
        fill(form, "blue");
        tap(question.findViewById(R.id.done));
        next(question, LoginActivity.class);
    }

    @Test
    public void forgotPasswordLetsTheNextLoginUseTheNewPassword() {
        ResetPasswordConfirmActivity confirm = reset("123");
        View form = confirm.findViewById(R.id.content_layout);
        // An empty confirmation keeps done off.
        fill(form, "Fresh#2024", "");
        assertFalse(confirm.findViewById(R.id.done).isClickable());
        // Passes null for the first field and only supplies the matching confirmation.
        fill(form, null, "Fresh#2024");
        tap(confirm.findViewById(R.id.done));
        LoginActivity again = next(confirm, LoginActivity.class);
        assertEquals("[Your password has been reset. Log in with your new password., OK]", dialog().toString());
        ((EditText) again.findViewById(R.id.login_input)).setText("JSMITH01");
        ((EditText) again.findViewById(R.id.login_password)).setText("Fresh#2024");
        // The server now takes the new password for JSMITH01.
        tap(again.findViewById(R.id.login_button));
        next(again, TransactionsActivity.class);
    }

    @Test
    public void resetWithWrongCvvShowsServerMessageAndStartsOver() {
        // The wrong CVV still gets through the card and personal screens; the refusal comes only
        // with done on the last screen.
        ResetPasswordConfirmActivity confirm = reset("999");
        fill(confirm.findViewById(R.id.content_layout), "Fresh#2025", "Fresh#2025");
        tap(confirm.findViewById(R.id.done));
        waitFor(() -> dialog().contains("No account matches this card, security code or user ID."));
        // OK on the server's message returns to login, so the flow starts over.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        next(confirm, LoginActivity.class);
        // The card number on record is left as it was.
        assertEquals("4000123412341234", server.cardholder("JSMITH01").get("cardNbr").getAsString());
    }

    /**
     * Card number and the given CVV, up to the question screen.
     */
    private static RecoverUserIdQuestionActivity question(LoginActivity login, String cvv) {
        RecoverUserIdCardCvvActivity card = next(login, RecoverUserIdCardCvvActivity.class);
        fill(card.findViewById(R.id.content_layout), "4000123412341234", cvv);
        tap(card.findViewById(R.id.done));
        return next(card, RecoverUserIdQuestionActivity.class);
    }

    /** Forgot password for JSMITH01 with the given CVV, up to the new password screen. */
    private static ResetPasswordConfirmActivity reset(String cvv) {
        LoginActivity login = launch();
        ((EditText) login.findViewById(R.id.login_input)).setText("JSMITH01");
        // The user ID is typed before forgot password is tapped, so the flow runs for JSMITH01.
        tap(login.findViewById(R.id.login_forgotPassword));
        ResetPasswordCvvActivity card = next(login, ResetPasswordCvvActivity.class);
        fill(card.findViewById(R.id.content_layout), "4000123412341234", cvv);
        tap(card.findViewById(R.id.done));
        ResetPasswordPersonalInfoActivity personal = next(card, ResetPasswordPersonalInfoActivity.class);
        // The personal screen asks for date of birth and ZIP code only.
        assertEquals("[Confirm your personal details., Date of Birth, ZIP Code, Continue]", texts(personal.findViewById(R.id.content_layout)).toString());
        fill(personal.findViewById(R.id.content_layout), "01151980", "33101");
        tap(personal.findViewById(R.id.done));
        return next(personal, ResetPasswordConfirmActivity.class);
    }
}
