/*
 * Drives the app against the stub server to check that a profile reply reaches its screen, an
 * expired session returns to login, and an unreachable server shows the server error. It also
 * checks that error keys map to their messages.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cymelia.epc.way2go.AppTestBase;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.login.LoginActivity;
import com.cymelia.epc.way2go.activity.profile.PersonalProfileActivity;
import com.cymelia.epc.way2go.activity.transactions.TransactionsActivity;

import java.net.ServerSocket;

import org.junit.Test;

import app.apierror.ApiErrorCode;
import session.SessionHolder;

public class ResponseCallbackTest extends AppTestBase {
    @Test
    public void replyReachesItsScreenAndAnExpiredSessionReturnsToLogin() {
        TransactionsActivity home = login("JSMITH01", "Passw0rd!1");
        PersonalProfileActivity profile = drawer(home, R.id.profile_menu_item, PersonalProfileActivity.class);
        // Code 1: the person info reaches onPersonInfoLoaded, which lists it.
        waitFor(() -> texts(profile.getWindow().getDecorView()).contains("JOHN SMITH"));

        // The next request now fails with the expired code, so reopening the profile must lead to
        // login with the session cleared.
        server.expireSessions();
        LoginActivity login = next(drawer(profile, R.id.profile_menu_item, PersonalProfileActivity.class), LoginActivity.class);
        assertNull(SessionHolder.getInstance().sessionId);
        assertTrue(dialog().contains(login.getString(R.string.base_sessionExpired)));
    }

    @Test
    public void aServerOutOfReachShowsTheServerError() throws Exception {
        int port;
        // Port 0 gives a free port; closing the socket at once leaves nothing listening there, so
        // the connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        System.setProperty("way2go.api.url", "http://127.0.0.1:" + port + "/goedcservices/");
        try {
            LoginActivity login = launch();
            // The start's configuration request fails at the socket.
            waitFor(() -> dialog().contains(login.getString(R.string.base_serverError)));
        } finally {
            // Restores the stub server's URL so that later tests in this class reach it again.
            System.setProperty("way2go.api.url", server.apiUrl());
        }
    }

    @Test
    public void serverCodesMapToTheirMessagesAndUnknownOnesToTheGenericOne() {
        assertEquals(ApiErrorCode.ApiError_000_SessionExpired, ApiErrorCode.fromKey("M000"));
        // Text after the colon does not change the mapping.
        assertEquals(ApiErrorCode.ApiError_054_LoginInputsNotAuthenticated, ApiErrorCode.fromKey("M054:Bad login"));
        // An unknown code, a key without its M prefix and null all give the generic message.
        for (String unknown : new String[] {"M9999", "054", null}) {
            assertEquals(R.string.api_error_message, ApiErrorCode.fromKey(unknown).messageId);
        }
    }
}
