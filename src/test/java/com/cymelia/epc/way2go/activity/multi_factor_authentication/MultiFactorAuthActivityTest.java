/*
 * Drives the multi-factor sign-in for MJONES02 through both delivery channels against the test
 * server. codeSentBy signs in, picks email or SMS on the channel screen, taps send and returns the
 * code-entry screen. Each test then reads the newest outbox entry to check where the code went,
 * fetches the code the server issued for the user and types it. A right code leads to the
 * transactions screen, a partial one keeps submit and done off, and a wrong one brings up the
 * incorrect-code message.
 */
package com.cymelia.epc.way2go.activity.multi_factor_authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.cymelia.epc.way2go.AppTestBase;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.login.LoginActivity;
import com.cymelia.epc.way2go.activity.transactions.TransactionsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

public class MultiFactorAuthActivityTest extends AppTestBase {
    /** Logs MJONES02 (MFA on) in, picks a channel and sends: the code screen. */
    private static EnterVerificationCodeActivity codeSentBy(int radio) {
        LoginActivity login = signIn("MJONES02", "Secret#222");
        MultiFactorAuthActivity mfa = next(login, MultiFactorAuthActivity.class);
        tap(mfa.findViewById(radio));
        tap(mfa.findViewById(R.id.send_code_btn));
        return next(mfa, EnterVerificationCodeActivity.class);
    }

    @Test
    public void emailedCodeOpensAccount() {
        EnterVerificationCodeActivity screen = codeSentBy(R.id.radio_email);
        // The newest outbox entry is the message just sent; its index is size minus one, so an
        // empty outbox throws here.
        JsonObject mail = server.outbox().get(server.outbox().size() - 1);
        assertEquals("mjones@example.com", mail.get("to").getAsString());
        fill(screen.findViewById(R.id.verification_code_layout), server.mfaCode("MJONES02"));
        tap(screen.findViewById(R.id.submit_btn));
        TransactionsActivity home = next(screen, TransactionsActivity.class);
        // The account screen counts as loaded once 310.45 appears among the texts of its whole
        // window.
        waitFor(() -> texts(home.getWindow().getDecorView()).toString().contains("310.45"));
    }

    @Test
    public void shortCodeKeepsDoneOffAndWrongCodeShowsServerMessage() {
        EnterVerificationCodeActivity screen = codeSentBy(R.id.radio_mobile_phone);
        JsonObject text = server.outbox().get(server.outbox().size() - 1);
        assertEquals("sms 4075550102", text.get("channel").getAsString() + " " + text.get("to").getAsString());
        String code = server.mfaCode("MJONES02");
        // Only the first five characters of the real code are entered, so neither submit nor done
        // may respond.
        fill(screen.findViewById(R.id.verification_code_layout), code.substring(0, 5));
        assertFalse(screen.findViewById(R.id.submit_btn).isEnabled());
        assertFalse(screen.findViewById(R.id.done).isClickable());
        // Picks a code that can't match: a real code starting with 9 gets 000000, any other gets
        // 999999, so the first digit always differs.
        fill(screen.findViewById(R.id.verification_code_layout), code.charAt(0) == '9' ? "000000" : "999999");
        tap(screen.findViewById(R.id.submit_btn));
        waitFor(() -> dialog().contains(screen.getString(R.string.incorrect_otp_message)));
    }
}
