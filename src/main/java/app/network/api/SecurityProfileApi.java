/*
 * Declares Retrofit calls for the security profile: PIN management, alternate authentication
 * lookup and check, card replacement eligibility, and profile updates. Each returns a Call that
 * does nothing until executed, and the response payload is wrapped in ReturnInfo.
 */
package app.network.api;

import com.cymelia.epc.way2go.model.AltAuthInfo;
import com.cymelia.epc.way2go.model.CheckAltAuthForm;
import com.cymelia.epc.way2go.model.GetAltAuthInfoForm;
import com.cymelia.epc.way2go.model.ManagePinForm;
import com.cymelia.epc.way2go.model.ReturnInfo;
import com.cymelia.epc.way2go.model.UpdateSecurityProfileInfoForm;
import com.cymelia.epc.way2go.model.UpdateSecurityProfileInfoReturnInfo;
import com.cymelia.epc.way2go.model.v2.PinChangeInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SecurityProfileApi {

    @POST("v2.0/managePin")
    Call<ReturnInfo<PinChangeInfo>> managePin(@Body ManagePinForm form);

    @POST("v3.0/getAltAuthInfo")
    Call<ReturnInfo<AltAuthInfo>> getAltAuthInfo(@Body GetAltAuthInfoForm form);

    /**
     * The payload type is Object, so the caller must read the result through ReturnInfo's own
     * fields or cast it.
     */
    @POST("v1.0/checkCardReplaceEligibility")
    Call<ReturnInfo<Object>> checkCardReplaceEligibility();

    @POST("v2.0/updateSecurityProfileInfo")
    Call<ReturnInfo<UpdateSecurityProfileInfoReturnInfo>> updateSecurityProfileInfo(@Body UpdateSecurityProfileInfoForm form);

    @POST("v2.0/checkAltAuth")
    Call<ReturnInfo<AltAuthInfo>> checkAltAuth(@Body CheckAltAuthForm form);

    /**
     * Shares the form and return types with updateSecurityProfileInfo but targets the v4.0 path,
     * so the caller picks the version by method.
     */
    @POST("v4.0/updateSecurityProfileInfo")
    Call<ReturnInfo<UpdateSecurityProfileInfoReturnInfo>> updateSecurityProfileInfoV4(@Body UpdateSecurityProfileInfoForm form);
}
