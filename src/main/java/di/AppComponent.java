/*
 * Holds one Provider per API service and fills a screen's fields from them in inject. Every screen
 * gets the session service, and its version checker gets the alt-auth service. The login and PIN
 * screens then get extra services, chosen by instanceof checks in that order.
 */
package di;

import android.app.Activity;

import app.api.AltAuthCheckService;
import app.api.AltAuthService;
import app.api.CancelReplaceService;
import app.api.DeviceService;
import app.api.PaymentService;
import app.api.ProfileService;
import app.api.ReceiptService;
import app.api.ReturnService;
import app.api.SecurityService;
import app.api.SessionService;

import com.cymelia.epc.way2go.activity.BaseActivity;
import com.cymelia.epc.way2go.activity.login.LoginActivity;
import com.cymelia.epc.way2go.pin_management.ManagePinActivity;

import javax.inject.Provider;

/**
 * The application's registry of services, built once by EpcContainer; every provider hands out
 * one shared instance.
 */
public final class AppComponent {
    public AppComponent self;
    public Provider tokenProvider;
    public Provider<ProfileService> profileServiceProvider;
    public Provider<ReceiptService> receiptServiceProvider;
    public Provider<ReturnService> returnServiceProvider;
    public Provider<AltAuthCheckService> altAuthCheckServiceProvider;
    public Provider<SecurityService> securityServiceProvider;
    public Provider<SessionService> sessionServiceProvider;
    public Provider<DeviceService> deviceServiceProvider;
    public Provider<PaymentService> paymentServiceProvider;
    public Provider<CancelReplaceService> cancelReplaceServiceProvider;
    public Provider<AltAuthService> repositoryProvider;

    /**
     * Hands a screen the services that it reads from its own fields.
     */
    public final void inject(Activity activity) {
        // Any activity passed in must be a BaseActivity; any other kind fails this cast with a
        // ClassCastException before a field is set.
        BaseActivity screen = (BaseActivity) activity;
        screen.sessionApi = sessionServiceProvider.get();
        // The screen's versionChecker must already exist here, or this write throws a
        // NullPointerException.
        screen.versionChecker.userSession = repositoryProvider.get();
        // The login screen's presenter reuses the session service object just stored in sessionApi
        // instead of asking the provider again.
        if (activity instanceof LoginActivity) {
            ((LoginActivity) activity).presenter = screen.sessionApi;
        } else if (activity instanceof ManagePinActivity) {
            ((ManagePinActivity) activity).changePinPresenter = altAuthCheckServiceProvider.get();
            ((ManagePinActivity) activity).registrationPresenter = deviceServiceProvider.get();
        }
    }
}
