/*
 * Declares Retrofit calls for replacing a card. Validation takes no body and reports eligibility,
 * and submission posts the request model and returns a String result.
 */
package app.network.api;

import com.cymelia.epc.way2go.model.ReturnInfo;
import com.cymelia.epc.way2go.model.ValidateCancelAndReplaceModel;
import com.cymelia.epc.way2go.model.v2.SubmitCancelAndReplaceRequestModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CardReplaceApi
{

    @POST("v1.0/submitCancelAndReplaceCardService")
    Call<ReturnInfo<String>> submitCancelAndReplaceCard(@Body SubmitCancelAndReplaceRequestModel submitCancelAndReplaceRequestModel);

    /**
     * Posts no body, so the server identifies the card from the session or headers set elsewhere.
     */
    @POST("v1.0/validateCancelAndReplaceCardService")
    Call<ReturnInfo<ValidateCancelAndReplaceModel>> validateCancelAndReplaceCard();
}
