/*
 * Points the challenge URL at a local port nobody listens on, before any test of the class runs,
 * so the token exchange cannot succeed. Logging in must then show the server error dialog, and the
 * server must never receive the checkPassword request.
 */
package com.google.android.gms.internal.measurement;

import static org.junit.Assert.assertNull;

import com.cymelia.epc.way2go.AppTestBase;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.login.LoginActivity;

import java.net.ServerSocket;

import org.junit.BeforeClass;
import org.junit.Test;

public class RequestGateOutOfReachTest extends AppTestBase {
    @BeforeClass
    public static void challengeOutOfReach() throws Exception {
        // Port 0 has the system pick a free port; the try-with-resources closes the socket,
        // leaving nothing listening there and making connections fail.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("way2go.challenge.url", "http://127.0.0.1:" + closed.getLocalPort() + "/challenge/v1/challenge");
        }
    }

    @Test
    public void withoutATokenNothingIsSentAndTheScreenShowsTheServerError() {
        LoginActivity login = signIn("JSMITH01", "Passw0rd!1");
        waitFor(() -> dialog().contains(login.getString(R.string.base_serverError)));
        // Null headers mean the server has no record of the request at all.
        assertNull(server.headers("v1.3/checkPassword"));
    }
}
