/*
 * Declares two body-less Retrofit POSTs that suspend or unsuspend a card, each returning a String
 * inside ReturnInfo.
 */
package app.network.api;

import com.cymelia.epc.way2go.model.ReturnInfo;

import retrofit2.Call;
import retrofit2.http.POST;

public interface CardSuspendApi
{

    @POST("v1.0/submitCardSuspendService")
    Call<ReturnInfo<String>> submitCardSuspend();

    @POST("v1.0/submitCardUnSuspendService")
    Call<ReturnInfo<String>> submitCardUnsuspend();
}
