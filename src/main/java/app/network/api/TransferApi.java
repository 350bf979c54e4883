/*
 * Declares Retrofit calls for moving funds: validating a routing number, a one-time transfer and a
 * recurring transfer. Each posts its form and returns a type-specific result inside ReturnInfo.
 */
package app.network.api;

import com.cymelia.epc.way2go.model.ReturnInfo;
import com.cymelia.epc.way2go.model.TransferFundsOneTimeForm;
import com.cymelia.epc.way2go.model.TransferFundsOneTimeReturnInfo;
import com.cymelia.epc.way2go.model.TransferFundsRecurringForm;
import com.cymelia.epc.way2go.model.TransferFundsRecurringReturnInfo;
import com.cymelia.epc.way2go.model.ValidateRoutingNumberForm;
import com.cymelia.epc.way2go.model.ValidateRoutingNumberReturnInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TransferApi
{

    @POST("v3.0/transferFundsRecurring")
    Call<ReturnInfo<TransferFundsRecurringReturnInfo>> transferFundsRecurring(@Body TransferFundsRecurringForm form);

    @POST("v3.0/transferFundsOneTime")
    Call<ReturnInfo<TransferFundsOneTimeReturnInfo>> transferFundsOneTime(@Body TransferFundsOneTimeForm form);

    /**
     * Routing number validation sits on its own v1.0 path, separate from the v3.0 transfer calls.
     * A form can be checked here before either transfer is submitted.
     */
    @POST("v1.0/routingNumber")
    Call<ReturnInfo<ValidateRoutingNumberReturnInfo>> validateRoutingNumber(@Body ValidateRoutingNumberForm form);
}
