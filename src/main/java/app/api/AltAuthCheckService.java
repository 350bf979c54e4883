/*
 * Sends an alternate-authentication check: the constructor has Retrofit generate the
 * SecurityProfileApi client, and checkAltAuth enqueues the form's request asynchronously, handing
 * the reply to an ApiResponseCallback tied to this service and the handler.
 */
package app.api;

import app.compat.ApiLogHelper;
import host.AltAuthHandler;
import app.network.api.SecurityProfileApi;
import com.cymelia.epc.way2go.model.CheckAltAuthForm;
import retrofit2.Retrofit;

public final class AltAuthCheckService extends ApiLogHelper {
    public final SecurityProfileApi api;

    public AltAuthCheckService(Retrofit retrofit) {
        super(14);
        this.api = (SecurityProfileApi) retrofit.create(SecurityProfileApi.class);
    }

    public final void checkAltAuth(CheckAltAuthForm checkAltAuthForm, AltAuthHandler altAuthHandler) {
        this.api.checkAltAuth(checkAltAuthForm).enqueue(new ApiResponseCallback(this, altAuthHandler, 1));
    }
}
