/*
 * Checks that logging in makes the server issue exactly one token and that the checkPassword
 * request carries that token in its X-D-Token header.
 */
package com.google.android.gms.internal.measurement;

import static org.junit.Assert.assertEquals;

import com.cymelia.epc.way2go.AppTestBase;
import com.cymelia.epc.way2go.activity.transactions.TransactionsActivity;

import java.util.List;

import org.junit.Test;

public class RequestGateTest extends AppTestBase {
    @Test
    public void aSubmitWaitsForTheTokenThatItsRequestThenCarries() {
        login("JSMITH01", "Passw0rd!1");
        // One exchange (started with the app) serves the login's gate.
        List<String> tokens = server.tokens();
        assertEquals(1, tokens.size());
        // The token on the request must be the one the server issued, read from the header's first
        // value.
        assertEquals(tokens.get(0), server.headers("v1.3/checkPassword").getFirst("X-D-Token"));
    }
}
