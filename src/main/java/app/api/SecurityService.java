/*
 * Wraps a TransferApi client that Retrofit generates from the interface when the service is built.
 */
package app.api;

import app.compat.ApiLogHelper;
import app.network.api.TransferApi;
import retrofit2.Retrofit;

public final class SecurityService extends ApiLogHelper {
    public final TransferApi api;

    public SecurityService(Retrofit retrofit) {
        super(14);
        this.api = (TransferApi) retrofit.create(TransferApi.class);
    }
}
