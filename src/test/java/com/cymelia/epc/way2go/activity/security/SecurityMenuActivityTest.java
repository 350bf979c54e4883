/*
 * Exercises the security menu and its three changes: password, security question and image. Each
 * is reached from a menu row through a challenge asking for the CVV and the security answer. The
 * file also covers the forced change of an expired password at login and the biometric switch.
 * menu waits for all three rows, challenge gets through the challenge into the change screen, and
 * done saves and waits for the success message back on the menu. Two tests write the old password
 * or answer back into the server's record after checking, since the others log in with Passw0rd!1
 * and answer BLUE.
 */
package com.cymelia.epc.way2go.activity.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;

import com.cymelia.epc.way2go.AppTestBase;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.login.LoginActivity;
import com.cymelia.epc.way2go.activity.transactions.TransactionsActivity;
import com.google.gson.JsonObject;

import app.backdrop.BackdropCatalog;
import session.SessionHolder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

public class SecurityMenuActivityTest extends AppTestBase {

    /** Security from the drawer of the account screen. */
    private static SecurityMenuActivity menu(String id, String password) {
        SecurityMenuActivity menu = drawer(login(id, password), R.id.security_menu_item, SecurityMenuActivity.class);
        // Rows 0, 1 and 2 open the password, question and image changes, so all three must exist
        // before a row is tapped.
        waitFor(() -> menu.recyclerView.getChildCount() == 3);
        return menu;
    }

    /** A row of the menu, then the challenge with the card's CVV and answer. */
    private static <T extends Activity> T challenge(SecurityMenuActivity menu, int row, String answer, Class<T> type) {
        tap(menu.recyclerView.getChildAt(row));
        SecurityChallengeActivity challenge = next(menu, SecurityChallengeActivity.class);
        // 123 is the CVV this file uses for the card in every challenge.
        challenge.cvvField.editText4.setText("123");
        challenge.secAnswerField.editText4.setText(answer);
        tap(challenge.findViewById(R.id.done));
        // The challenge opens the change screen of the row tapped; type names the one expected.
        return next(challenge, type);
    }

    /** Done of a change screen, then the menu with the message of success. */
    private static void done(Activity change, int message) {
        tap(change.findViewById(R.id.done));
        SecurityMenuActivity menu = next(change, SecurityMenuActivity.class);
        // Saving opens a new menu, and the success message is matched against that menu's string.
        waitFor(() -> dialog().contains(menu.getString(message)));
    }

    @Test
    public void changePasswordNeedsTheNewOneAtNextLogin() {
        ChangeSecurityPasswordActivity change = challenge(menu("JSMITH01", "Passw0rd!1"), 0, "BLUE", ChangeSecurityPasswordActivity.class);
        change.oldPasswordField.editText4.setText("Passw0rd!1");
        change.newPasswordField.editText4.setText("NewPassw0rd!9");
        change.confirmPasswordField.editText4.setText("NewPassw0rd!9");
        done(change, R.string.changePassword_success);
        assertEquals("NewPassw0rd!9", server.cardholder("JSMITH01").get("password").getAsString());
        // A login with the new password shows the server now takes it.
        login("JSMITH01", "NewPassw0rd!9");
        // The record gets Passw0rd!1 back, the password the other tests sign in with.
        server.cardholder("JSMITH01").addProperty("password", "Passw0rd!1");
    }

    @Test
    public void changeQuestion() {
        ChangeSecurityQuestionActivity change = challenge(menu("JSMITH01", "Passw0rd!1"), 1, "BLUE", ChangeSecurityQuestionActivity.class);
        Spinner questions = change.questionSpinner.findViewById(R.id.spinner_field);
        // Position 2 picks the third question in the spinner's list.
        questions.setSelection(2);
        change.answerField.editText4.setText("PARIS");
        change.confirmAnswerField.editText4.setText("PARIS");
        done(change, R.string.changeSecurityQuestion_success);
        JsonObject holder = server.cardholder("JSMITH01");
        // The server keeps the chosen question in upper case.
        assertEquals(questions.getItemAtPosition(2).toString().toUpperCase(), holder.get("secQuestion").getAsString());
        assertEquals("PARIS", holder.get("secAnswer").getAsString());
        // BLUE is put back because challenge answers with it.
        holder.addProperty("secAnswer", "BLUE");
    }

    @Test
    public void changeImage() {
        ChangeSecurityImageActivity change = challenge(menu("JSMITH01", "Passw0rd!1"), 2, "BLUE", ChangeSecurityImageActivity.class);
        GridView grid = change.findViewById(R.id.image_grid_view);
        // More than four cells must exist before the fifth, at position 4, can be clicked.
        waitFor(() -> grid.getChildCount() > 4);
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        change.secAnswerField.editText4.setText("HARBOR");
        done(change, R.string.changeSecurityImage_success);
        JsonObject holder = server.cardholder("JSMITH01");
        assertEquals("HARBOR", holder.get("imgAlias").getAsString());
        // imgChosen holds the catalogue position of the fifth entry, the one clicked.
        assertEquals(String.valueOf(BackdropCatalog.values()[4].position), holder.get("imgChosen").getAsString());
    }

    @Test
    public void wrongAnswerShowsTheServerMessageAndTheThirdLocksTheChallenge() {
        SecurityMenuActivity menu = menu("JSMITH01", "Passw0rd!1");
        tap(menu.recyclerView.getChildAt(0));
        SecurityChallengeActivity challenge = next(menu, SecurityChallengeActivity.class);
        // The holder's chosen image stands between the CVV and the question.
        int chosen = server.cardholder("JSMITH01").get("imgChosen").getAsInt();
        // imgChosen counts from one, so it is lowered by one to index the catalogue: an imgChosen
        // of 5 means values()[4].
        assertEquals(BackdropCatalog.values()[chosen - 1].drawableRes, shadowOf(((ImageView) challenge.securityImageField
                .findViewById(R.id.image_field_view)).getDrawable()).getCreatedFromResId());
        challenge.cvvField.editText4.setText("123");
        // GREEN is a wrong answer for this holder.
        challenge.secAnswerField.editText4.setText("GREEN");
        // Each of the first two failures shows the not-authenticated dialog, dismissed with its
        // positive button.
        for (int i = 0; i < 2; i++) {
            tap(challenge.findViewById(R.id.done));
            waitFor(() -> dialog().contains(challenge.getString(R.string.loginConfirmation_inputsNotAuthenticated_title)));
            tap(DialogInterface.BUTTON_POSITIVE);
        }
        // The third failure closes the challenge and returns to the menu with the locked message.
        tap(challenge.findViewById(R.id.done));
        SecurityMenuActivity locked = next(challenge, SecurityMenuActivity.class);
        waitFor(() -> dialog().contains(locked.getString(R.string.securityChallenge_securityProfileChangeLocked)));
    }

    @Test
    public void differingNewPasswordsKeepDoneDisabled() {
        ChangeSecurityPasswordActivity change = challenge(menu("JSMITH01", "Passw0rd!1"), 0, "BLUE", ChangeSecurityPasswordActivity.class);
        change.oldPasswordField.editText4.setText("Passw0rd!1");
        change.newPasswordField.editText4.setText("NewPassw0rd!9");
        // The confirmation differs from the new password only in its last character.
        change.confirmPasswordField.editText4.setText("NewPassw0rd!8");
        assertFalse(change.findViewById(R.id.done).isClickable());
        assertFalse(change.saveButton.isEnabled());
        // Once the two agree, done responds again.
        change.confirmPasswordField.editText4.setText("NewPassw0rd!9");
        assertTrue(change.findViewById(R.id.done).isClickable());
    }

    @Test
    public void expiredPasswordIsChangedAtLoginAndBackSignsOut() {
        // KLEE0003 has an expired password, so login lands on the password change with the forced
        // title instead of the account.
        ChangeSecurityPasswordActivity change = login("KLEE0003", "OldPass#33", ChangeSecurityPasswordActivity.class);
        assertEquals(change.getString(R.string.forceUpdatePassword_title), change.textView.getText().toString());
        // Back asks for confirmation; its positive button returns to login, and the session id is
        // cleared.
        change.onBackPressed();
        tap(DialogInterface.BUTTON_POSITIVE);
        next(change, LoginActivity.class);
        waitFor(() -> SessionHolder.getInstance().sessionId == null);

        // Signing in again brings back the forced change.
        LoginActivity login = signIn("KLEE0003", "OldPass#33");
        ChangeSecurityPasswordActivity forced = next(login, ChangeSecurityPasswordActivity.class);
        forced.oldPasswordField.editText4.setText("OldPass#33");
        forced.newPasswordField.editText4.setText("NewPass#333");
        forced.confirmPasswordField.editText4.setText("NewPass#333");
        tap(forced.findViewById(R.id.done));
        waitFor(() -> dialog().contains(forced.getString(R.string.changePassword_success)));
        // OK on the success dialog finishes the change screen.
        tap(DialogInterface.BUTTON_POSITIVE);
        assertTrue(forced.isFinishing());
        // Robolectric doesn't pass a finished activity's result back by itself, so the result code
        // of forced is handed to login for the intent it started. Login then moves on to the
        // account.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, shadowOf(forced).getResultCode(), null);
        next(login, TransactionsActivity.class);
        assertEquals("NewPass#333", server.cardholder("KLEE0003").get("password").getAsString());
    }

    @Test
    public void biometricSwitchEnablesTouchIdAndOffClearsIt() {
        // The shadow biometric manager is told that strong biometrics can authenticate, and the
        // test expects the biometric row to show.
        ShadowBiometricManager biometrics = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(true);
        biometrics.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        SecurityMenuActivity menu = menu("JSMITH01", "Passw0rd!1");
        assertTrue(menu.biometricLayout.isShown());
        tap(menu.switchBiometrics);
        waitFor(() -> dialog().contains(menu.getString(R.string.biometric_succesfullyEnabled)));
        // Mode 0 is MODE_PRIVATE; EPC is the preferences file holding the biometric state.
        SharedPreferences prefs = menu.getSharedPreferences("EPC", 0);
        assertTrue(prefs.getBoolean("isBiometricEnabled", false));
        // The stored token is the server's touchId for the holder.
        assertEquals(server.cardholder("JSMITH01").get("touchId").getAsString(), prefs.getString("biometricToken", ""));
        assertEquals("JSMITH01", prefs.getString("userIdForBiometric", ""));
        tap(menu.switchBiometrics);
        // With a default of true, reading false shows that false was stored rather than the key
        // being missing.
        assertFalse(prefs.getBoolean("isBiometricEnabled", true));
        // With null as the default, reading an empty string shows the token was stored as empty
        // rather than removed.
        assertEquals("", prefs.getString("biometricToken", null));
    }
}
