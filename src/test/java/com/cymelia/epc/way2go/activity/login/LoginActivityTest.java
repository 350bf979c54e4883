/*
 * Tests the login screen against the test server: password, remembered-id and biometric sign-ins
 * that reach the account screen, and refusals for a wrong password, an empty id, a missing
 * second-factor contact and a rooted device. It also covers the language popup and the
 * forced-update check against the server's version list. The version and second-factor tests
 * restore what they change in a finally block, so later tests see the defaults. The account screen
 * counts as open once its texts contain the expected balance.
 */
package com.cymelia.epc.way2go.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.cymelia.epc.way2go.AppTestBase;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.RootedDeviceActivity;
import com.cymelia.epc.way2go.activity.transactions.TransactionsActivity;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

public class LoginActivityTest extends AppTestBase {
    private static void opensAccount(LoginActivity login, String balance) {
        TransactionsActivity home = next(login, TransactionsActivity.class);
        // Reaching TransactionsActivity is not enough on its own; the test waits until the
        // window's texts include the balance, which callers give as "1,250".
        waitFor(() -> texts(home.getWindow().getDecorView()).toString().contains(balance));
    }

    @Test
    public void passwordLoginOpensAccount() {
        LoginActivity login = signIn("JSMITH01", "Passw0rd!1");
        opensAccount(login, "1,250");
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity login = signIn("JSMITH01", "Wrong#999");
        waitFor(() -> dialog().contains(login.getString(R.string.loginConfirmation_inputsNotAuthenticated)));
        // No next screen is started after the refusal.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyIdIsRefused() {
        LoginActivity login = launch();
        ((EditText) login.findViewById(R.id.login_password)).setText("Passw0rd!1");
        // A password alone leaves the login button off.
        assertFalse(login.findViewById(R.id.login_button).isEnabled());
        // Forgot password with an empty id shows a validation prompt instead of leaving the
        // screen.
        tap(login.findViewById(R.id.login_forgotPassword));
        assertTrue(dialog().contains(login.getString(R.string.login_forgotPasswordValidation)));
    }

    @Test
    public void rememberMeFillsTheIdNextTime() {
        LoginActivity login = launch();
        ((CheckBox) login.findViewById(R.id.login_remember_checkBox)).setChecked(true);
        fill(login.getWindow().getDecorView(), "JSMITH01", "Passw0rd!1");
        tap(login.findViewById(R.id.login_button));
        opensAccount(login, "1,250");
        LoginActivity again = launch();
        // The remembered id comes back masked: the first four of its eight characters are shown
        // and the other four appear as bullets.
        assertEquals("JSMI\u2022\u2022\u2022\u2022", ((EditText) again.findViewById(R.id.login_input)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.login_remember_checkBox)).isChecked());
    }

    @Test
    public void languageMenuSwitchesToSpanish() {
        LoginActivity login = launch();
        tap(login.findViewById(R.id.login_language));
        waitFor(() -> popupMenu() != null);
        ListView menu = popupMenu();
        // The popup lists two languages, and English, the one in use, is not among them; the first
        // entry is Spanish.
        assertEquals("[ESPAÑOL, KREYÒL AYISYEN]", texts(menu).toString());
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        LoginActivity spanish = next(login, LoginActivity.class);
        List<String> shown = texts(spanish.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("ESPAÑOL", "Recordarme", "Iniciar sesión", "Olvidé mi contraseña")));
    }

    /** The list of the language popup, once it shows. */
    private static ListView popupMenu() {
        // The popup lives in its own window, outside the activity's view tree, so the roots of all
        // windows are read from the window manager's private field.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View root : roots) {
            // A shown root whose class name contains Popup is taken as the popup, and the first
            // ListView found depth-first under it is returned.
            if (root.getClass().getName().contains("Popup") && root.isShown()) return find(root);
        }
        return null;
    }

    private static ListView find(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void newerForcedVersionBlocksWithUpdateDialog() {
        // The first entry of the configuration's version list is the one changed here; 3.2.1 is
        // expected to count as newer than the installed app.
        JsonObject android = server.config().getAsJsonArray("versions").get(0).getAsJsonObject();
        android.addProperty("forceVersion", "3.2.1");
        try {
            LoginActivity login = launch();
            waitFor(() -> dialog().containsAll(List.of(login.getString(R.string.versionManagement_forceUpdate_title),
                    login.getString(R.string.versionManagement_forceUpdate_message))));
        } finally {
            // Restores the default forced version on the shared configuration even when the wait
            // fails.
            android.addProperty("forceVersion", "3.0.0");
        }
    }

    @Test
    public void olderForcedVersionWithTwoDigitPartsDoesNotBlock() {
        JsonObject android = server.config().getAsJsonArray("versions").get(0).getAsJsonObject();
        // 3.1.10 must count as older than the installed app, whereas comparing the parts as text
        // would put "10" before "9"; the test expects no force-update dialog.
        android.addProperty("forceVersion", "3.1.10");
        try {
            LoginActivity login = launch();
            // Settling lets the configuration load and any dialog appear before the check that
            // none is the force-update one.
            settle();
            assertFalse(dialog().toString(), dialog().contains(login.getString(R.string.versionManagement_forceUpdate_title)));
        } finally {
            android.addProperty("forceVersion", "3.0.0");
        }
    }

    @Test
    public void biometricLoginOpensAccount() {
        // A device where JSMITH01 turned biometric login on earlier: the server's token, kept by the app.
        server.cardholder("JSMITH01").addProperty("touchId", "5c1e0f7a-bio");
        // The app's "EPC" preferences hold the biometric flag, token and user id, matching the
        // token placed on the server's cardholder above, so the device counts as enrolled.
        RuntimeEnvironment.getApplication().getSharedPreferences("EPC", 0).edit().putBoolean("isBiometricEnabled", true)
                .putString("biometricToken", "5c1e0f7a-bio").putString("userIdForBiometric", "JSMITH01").commit();
        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        // The prompt opens by itself when the app starts.
        LoginActivity login = launch();
        // The prompt opens without a tap, and succeeding on it signs in with the stored token.
        waitFor(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        opensAccount(login, "1,250");
    }

    @Test
    public void mfaWithoutEmailOrMobileShowsApiError() {
        JsonObject holder = server.cardholder("MJONES02");
        holder.addProperty("email", "");
        holder.addProperty("sms", "");
        try {
            LoginActivity login = signIn("MJONES02", "Secret#222");
            // With neither an e-mail address nor a mobile number on file, login lands back on a
            // login screen that shows the general API error.
            next(login, LoginActivity.class);
            assertTrue(dialog().contains(login.getString(R.string.api_error_message)));
        } finally {
            holder.addProperty("email", "mjones@example.com");
            holder.addProperty("sms", "4075550102");
        }
    }

    @Test
    public void rootedDeviceIsSentAway() {
        // Build tags of test-keys mark the device as rooted, and launching goes straight to the
        // rooted-device screen.
        ShadowBuild.setTags("test-keys");
        LoginActivity login = launch();
        next(login, RootedDeviceActivity.class);
    }
}
