/*
 * Fetches the mobile app configuration as a static JSON resource via GET, relative to the Retrofit
 * base URL.
 */
package app.network.api;

import com.cymelia.epc.way2go.model.v2.Configuration;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ConfigApi
{

    @GET("goedcrecipient/resources/mobile_app_config.json")
    Call<Configuration> getAppConfiguration();
}
