/*
 * Fetches a statement via GET, with month and year as query parameters, and returns the raw
 * ResponseBody unparsed.
 */
package app.network.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StatementApi
{

    @GET("v1.0/viewStatement")
    Call<ResponseBody> viewStatement(@Query("month") int month, @Query("year") int year);
}
