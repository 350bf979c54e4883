/*
 * Drives sign-up end to end under Robolectric. It goes from the login screen's enroll link through
 * card and CVV, personal details, credentials with a captcha, email, security question, security
 * image and notice settings. It then checks what the server stored and that the new login reaches
 * card activation. Each screen is reached with next() from the one before it, so the steps must
 * run in this order. A second test checks that a refused CVV keeps the user on card entry.
 */
package com.cymelia.epc.way2go.activity.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.cymelia.epc.way2go.AppTestBase;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.login.LoginActivity;
import com.cymelia.epc.way2go.activity.security.SecurityChallengeActivity;
import com.cymelia.epc.way2go.view.ObservableWebView;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SignUpTest extends AppTestBase {
    /** Issues 14 and 15: the whole sign-up of the stand-in's card without an account, then its first login. */
    @Test
    public void newCardholderSignsUpAndLogsIn() {
        LoginActivity login = launch();
        tap(login.findViewById(R.id.login_enrollLayout));
        SignUpCardCvvActivity card = next(login, SignUpCardCvvActivity.class);
        // The card number and CVV the server accepts; the other test sends the same number with a
        // different CVV and is refused.
        fill(card.findViewById(R.id.content_layout), "4000123499990000", "321");
        tap(card.findViewById(R.id.done));

        SignUpAuthActivity auth = next(card, SignUpAuthActivity.class);
        // The card asks for SSN, date of birth and ZIP, not the program id.
        assertEquals("[Sign Up, Confirm your personal details., Social Security Number, 9 digits, no dashes, Date of Birth, ZIP Code, Continue]",
                texts(auth.getWindow().getDecorView()).toString());
        // A ZIP the card doesn't have: the server's message names the fields asked, and OK goes back to the card.
        fill(auth.findViewById(R.id.content_layout), "333445555", "05051995", "33130");
        tapText(auth.findViewById(R.id.content_layout), "Continue");
        waitFor(() -> dialog().contains("Please check these fields: Social Security Number, Date of Birth, ZIP Code"));
        // OK on the error dialog leads back to card entry, so the card and CVV have to be typed
        // again before the details can be retried.
        tap(DialogInterface.BUTTON_POSITIVE);
        card = next(auth, SignUpCardCvvActivity.class);
        fill(card.findViewById(R.id.content_layout), "4000123499990000", "321");
        tapText(card.findViewById(R.id.content_layout), "Continue");
        auth = next(card, SignUpAuthActivity.class);
        // Same SSN and date of birth as before; only the ZIP changes, to the one the card holds,
        // so Done now leads to the credentials screen.
        fill(auth.findViewById(R.id.content_layout), "333445555", "05051995", "33139");
        tap(auth.findViewById(R.id.done));

        SignUpCredentialsActivity credentials = next(auth, SignUpCredentialsActivity.class);
        View done = credentials.findViewById(R.id.done);
        View form = credentials.findViewById(R.id.content_layout);
        // The password and its confirmation differ by one character, so Done stays unclickable
        // even once a captcha answer is picked.
        fill(form, "srivera05", "Sunny#2024", "Sunny#2025");
        tapText(form, "Apple");
        assertFalse(done.isClickable());
        // Clearing the confirmation still leaves Done unclickable.
        fill(form, null, null, "");
        assertFalse(done.isClickable());
        // The confirmation now matches the password, but the user id is one the server already
        // has, so the server refuses it.
        fill(form, "jsmith01", null, "Sunny#2024");
        tap(done);
        // A user id already taken: the server's message, and a new captcha question to answer.
        waitFor(() -> dialog().contains("This user ID is already taken.") && texts(form).contains("Which one is an animal?"));
        // Only the user id is replaced; the matching password fields keep what was typed above.
        fill(form, "srivera05");
        // The user asks for another question: its answer is the one sent.
        tapText(form, "New question");
        waitFor(() -> texts(form).contains("Which one is a fruit?"));
        tapText(form, "Apple");
        tap(done);

        SignUpEmailActivity email = next(credentials, SignUpEmailActivity.class);
        View address = email.findViewById(R.id.content_layout);
        // The email and its confirmation differ here, which keeps Done off; the phone number typed
        // here is what the server later stores as sms.
        fill(address, "sam@example.com", "sam@example.org", "3055550199");
        assertFalse(email.findViewById(R.id.done).isClickable());
        fill(address, null, "sam@example.com");
        tapText(address, "Continue");

        SignUpSecurityQuestionActivity question = next(email, SignUpSecurityQuestionActivity.class);
        // An answer and a mismatched confirmation, mirroring the email step.
        fill(question.findViewById(R.id.content_layout), "Rex", "Rox");
        assertFalse(question.findViewById(R.id.done).isClickable());
        fill(question.findViewById(R.id.content_layout), null, "Rex");
        tapText(question.findViewById(R.id.content_layout), "Continue");

        SignUpSecurityImageActivity image = next(question, SignUpSecurityImageActivity.class);
        GridView grid = image.findViewById(R.id.image_grid_view);
        // Selects the fifth tile; performItemClick takes the child view, its position and its id,
        // here 4, 4 and 4.
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        fill(image.findViewById(R.id.content_layout), "Beach");
        tap(image.findViewById(R.id.done));

        SignUpNoticeSettingsActivity notices = next(image, SignUpNoticeSettingsActivity.class);
        tap(notices.findViewById(R.id.done));
        // Email is chosen, so the e-consent page comes first; its Done waits for the bottom.
        Dialog consent = ShadowDialog.getLatestDialog();
        View agree = consent.findViewById(R.id.consent_done_button);
        assertFalse(agree.isEnabled());
        // Robolectric's web view has no content: its bottom is at offset 0.
        ((ObservableWebView) consent.findViewById(R.id.notice_consent_web_view)).onScrollChanged(0, 0, 0, 0);
        tap(agree);
        waitFor(() -> dialog().contains("Your account is set up. Log in with your new user ID and password."));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");

        // The server keys the new cardholder by the upper-cased id, and the security answer and
        // image alias typed in mixed case come back upper-cased.
        JsonObject holder = server.cardholder("SRIVERA05");
        assertEquals("sam@example.com", holder.get("email").getAsString());
        assertEquals("3055550199", holder.get("sms").getAsString());
        assertEquals("REX", holder.get("secAnswer").getAsString());
        assertEquals("BEACH", holder.get("imgAlias").getAsString());
        assertEquals("EMAIL", holder.getAsJsonObject("notices").get("noticeType").getAsString());

        // Once the success dialog is dismissed, the notice settings screen opens the login screen.
        LoginActivity again = next(notices, LoginActivity.class);
        ((EditText) again.findViewById(R.id.login_input)).setText("SRIVERA05");
        ((EditText) again.findViewById(R.id.login_password)).setText("Sunny#2024");
        tap(again.findViewById(R.id.login_button));
        // A card without a PIN goes on to its activation, which starts with the security challenge.
        SecurityChallengeActivity activation = next(again, SecurityChallengeActivity.class);
        List<String> shown = texts(activation.getWindow().getDecorView());
        assertTrue(shown.contains("Activate Card") && shown.contains("WHAT IS THE NAME OF YOUR FIRST PET?"));
    }

    @Test
    public void wrongCvvShowsServerMessage() {
        LoginActivity login = launch();
        tap(login.findViewById(R.id.login_enrollLayout));
        SignUpCardCvvActivity card = next(login, SignUpCardCvvActivity.class);
        fill(card.findViewById(R.id.content_layout), "4000123499990000", "999");
        tap(card.findViewById(R.id.done));
        waitFor(() -> dialog().contains("The information you entered does not match our records."));
        // A null next activity means nothing was started after the refusal, so the flow stays on
        // card entry.
        assertTrue(shadowOf(card).getNextStartedActivity() == null);
    }
}
