/*
 * Wraps a LoginApi client that Retrofit generates from the interface at construction.
 */
package app.api;

import app.compat.ApiLogHelper;
import app.network.api.LoginApi;
import retrofit2.Retrofit;

public final class SessionService extends ApiLogHelper {
    public final LoginApi api;

    public SessionService(Retrofit retrofit) {
        super(14);
        this.api = (LoginApi) retrofit.create(LoginApi.class);
    }
}
