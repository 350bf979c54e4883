/*
 * Wraps a NoticePreferenceApi client that Retrofit generates from the interface when the service
 * is constructed.
 */
package app.api;

import app.compat.ApiLogHelper;
import app.network.api.NoticePreferenceApi;
import retrofit2.Retrofit;

public final class DeviceService extends ApiLogHelper {
    public final NoticePreferenceApi api;

    public DeviceService(Retrofit retrofit) {
        super(14);
        this.api = (NoticePreferenceApi) retrofit.create(NoticePreferenceApi.class);
    }
}
