/*
 * Tests for the Protection entry point against a local challenge server, for the token suffixer
 * returned by NetworkFailureException.create, and for Promise waking blocked readers. The first
 * test fetches a token and then checks that the same token was saved to the app's private
 * preferences and can be parsed back.
 */
package com.welrorel.protection.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.welrorel.protection.android.c.Promise;
import com.welrorel.protection.functional.Option;
import com.welrorel.protection.token.Token;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProtectionTest {

    @Test
    public void handsOutTheTokenOfTheChallengeServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port, and challengeUrl carries that port.
        StubServer server = StubServer.start(0);
        try {
            String token = Protection.protection(context, new URL(server.challengeUrl())).getToken();

            assertTrue(token.length() > 0);
            // The token is kept for the next exchange.
            String stored = context.getSharedPreferences("com.welrorel.protection", Context.MODE_PRIVATE)
                    .getString("token", null);
            // The stored string must parse through fromString into a token whose value equals the
            // token that was handed out.
            assertEquals(token, Protection.fromString(stored).get().value);
        } finally {
            server.stop();
        }
    }

    @Test
    public void versionedTokensGetASuffixThatChangesPerHandout() {
        com.welrorel.protection.functional.Mapper<Token, String> suffixer =
                NetworkFailureException.create(() -> 7);

        String first = suffixer.apply(new Token("3.abc", 300, Option.empty()));
        String second = suffixer.apply(new Token("3.abc", 300, Option.empty()));

        assertTrue(first.startsWith("3.abc."));
        // The suffix after "3.abc." is exactly 16 characters long.
        assertEquals(16, first.length() - "3.abc.".length());
        // Two calls with equal tokens and the same supplier give different results, so the suffix
        // changes on each call.
        assertTrue(!first.equals(second));
        // A token starting with "2." comes back unchanged, unlike the "3." token above.
        assertEquals("2.abc", suffixer.apply(new Token("2.abc", 300, Option.empty())));
    }

    @Test
    public void aPromiseWakesEveryWaiterOnItsValue() throws Exception {
        Promise<String> promise = new Promise<>();
        List<Thread> waiters = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Thread waiter = new Thread(promise::get);
            // The waiters are daemon threads, so one that is never woken does not keep the JVM
            // running.
            waiter.setDaemon(true);
            waiter.start();
            waiters.add(waiter);
        }
        // Polls until both threads are parked in get, so accept runs only after both are really
        // waiting; otherwise the test could pass without exercising the wake-up.
        while (waiters.get(0).getState() != Thread.State.WAITING || waiters.get(1).getState() != Thread.State.WAITING) {
            Thread.sleep(10);
        }

        promise.accept("token");

        for (Thread waiter : waiters) {
            // Each join is capped at 5 seconds, so a thread that is still alive afterwards was
            // never woken.
            waiter.join(5000);
            assertFalse(waiter.isAlive());
        }
    }
}
