/*
 * Declares a single Retrofit POST, with no request body, that fetches the banner image data as
 * BannerImagesInfo.
 */
package app.network.api;

import com.cymelia.epc.way2go.model.v2.BannerImagesInfo;

import retrofit2.Call;
import retrofit2.http.POST;

public interface BannerApi
{

    @POST("v1.1/bannerImage")
    Call<BannerImagesInfo> getBannerImages();
}
