/*
 * Checks application start: after onCreate, Picasso's singleton exists, the config flag logAPIFail
 * reads true, and the dependency component builds a working service of each kind. Every service
 * makes a real call to the test server, and the results are compared with the server's own data.
 * The login call comes first and its session id is put in SessionHolder before the calls that
 * follow. The last call suspends the card, leaving the server's status at 21.
 */
package com.cymelia.epc.way2go.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cymelia.epc.way2go.AppTestBase;
import com.cymelia.epc.way2go.model.CheckPasswordForm;
import com.cymelia.epc.way2go.model.GetAltAuthInfoForm;
import com.cymelia.epc.way2go.model.ValidateRoutingNumberForm;
import com.google.android.gms.internal.measurement.n3_2;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.alerts.AppUtils;
import di.AppComponent;
import retrofit2.Retrofit;
import session.SessionHolder;

public class EpcContainerTest extends AppTestBase {
    @Test
    public void startBuildsARegistryWhoseEveryServiceReachesTheServer() throws Exception {
        EpcContainer app = (EpcContainer) RuntimeEnvironment.getApplication();
        // onCreate ran to its end: Picasso's singleton is its last step; the gate and the defaults XML are set.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        // The field is private and static, so it is read by reflection with a null target.
        singleton.setAccessible(true);
        assertNotNull(singleton.get(null));
        assertNotNull(n3_2.c);
        assertTrue(AppUtils.getApi().getBoolean("logAPIFail"));

        AppComponent c = app.appComponent;
        // The Retrofit instance from tokenProvider points at the test server's API URL.
        assertEquals(server.apiUrl(), ((Retrofit) c.tokenProvider.get()).baseUrl().toString());
        CheckPasswordForm login = new CheckPasswordForm();
        login.setLogin("JSMITH01");
        // The password is AES-encrypted through AppUtils before it is sent, and the touch id is
        // left empty.
        login.setPassword(AppUtils.encryptAes("Passw0rd!1"));
        login.setTouchId("");
        SessionHolder.getInstance().sessionId = c.sessionServiceProvider.get().api.checkPassword("5fe286b0f8edb944", login)
                .execute().body().getReturnValues().getSessionId();

        assertEquals("JOHN SMITH", c.profileServiceProvider.get().api.getPersonalProfileInfo().execute().body().getReturnValues().getFullName());
        assertEquals("Go paperless", c.receiptServiceProvider.get().api.getBannerImages().execute().body().getImages()[0].getEn().getImageTitle());
        GetAltAuthInfoForm mode = new GetAltAuthInfoForm();
        mode.setMode("3");
        assertEquals(server.cardholder("JSMITH01").get("secQuestion").getAsString(),
                c.altAuthCheckServiceProvider.get().api.getAltAuthInfo(mode).execute().body().getReturnValues().getSecQuestion());
        ValidateRoutingNumberForm routing = new ValidateRoutingNumberForm();
        routing.setRoutingNumber("061000104");
        assertTrue(c.securityServiceProvider.get().api.validateRoutingNumber(routing).execute().body().isSuccess());
        assertEquals(server.cardholder("JSMITH01").getAsJsonObject("notices").get("notifEmail").getAsString(),
                c.deviceServiceProvider.get().api.getNoticePreferencesInfo().execute().body().getReturnValues().getNotifEmail());
        LocalDate month = LocalDate.now();
        // The statement for the current month must be a PDF, whose files begin with "%PDF".
        assertTrue(c.paymentServiceProvider.get().api.viewStatement(month.getMonthValue(), month.getYear()).execute().body().string().startsWith("%PDF"));
        assertNotNull(c.cancelReplaceServiceProvider.get().api.validateCancelAndReplaceCard().execute().body().getReturnValues().getStandardDeliveryDate());
        assertEquals(server.config().getAsJsonArray("versions").size(), c.repositoryProvider.get().api.getAppConfiguration().execute().body().getVersions().size());
        // Suspension answers "Success" and sets status 21 on the server, the same value a lock
        // gives in the home screen tests.
        assertEquals("Success", c.returnServiceProvider.get().api.submitCardSuspend().execute().body().getReturnValues());
        assertEquals("21", server.cardholder("JSMITH01").get("statusId").getAsString());
    }
}
