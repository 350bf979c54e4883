/*
 * Declares the Retrofit calls behind sign-in: auth type lookup, captcha, password check, MFA code
 * request and validation, fingerprint enablement and refresh, and logout. A typical path runs
 * getAuthInfo, then checkPassword; when MFA applies it continues with requestMfaCode, then
 * validateMfaCode. Calls that take a Device-ID header send the given string as that request header
 * for that call only.
 */
package app.network.api;

import com.cymelia.epc.way2go.model.AuthTypeInfo;
import com.cymelia.epc.way2go.model.CaptchaForm;
import com.cymelia.epc.way2go.model.CheckLoginForm;
import com.cymelia.epc.way2go.model.CheckPasswordForm;
import com.cymelia.epc.way2go.model.EnableTouchIdForm;
import com.cymelia.epc.way2go.model.EnableTouchIdModel;
import com.cymelia.epc.way2go.model.LoginPasswdReturnInfo;
import com.cymelia.epc.way2go.model.MFACodeRequestForm;
import com.cymelia.epc.way2go.model.MFACodeReturnInfo;
import com.cymelia.epc.way2go.model.MFACodeValidateRequestForm;
import com.cymelia.epc.way2go.model.RefreshTouchIdForm;
import com.cymelia.epc.way2go.model.ReturnInfo;
import com.cymelia.epc.way2go.model.v2.CaptchaInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface LoginApi
{

    /**
     * The deviceId is sent as the Device-ID header alongside the form. The refreshTouchId call
     * takes the same header and returns the same model type.
     */
    @POST("v1.0/enableTouchID")
    Call<EnableTouchIdModel> enableTouchId(@Header("Device-ID") String deviceId, @Body EnableTouchIdForm form);

    @POST("v1.3/checkPassword")
    Call<ReturnInfo<LoginPasswdReturnInfo>> checkPassword(@Header("Device-ID") String deviceId, @Body CheckPasswordForm form);

    /**
     * Validation returns the same LoginPasswdReturnInfo shape as checkPassword, so a passed code
     * yields the same login result as a password check.
     */
    @POST("v1.0/mfaCode")
    Call<ReturnInfo<LoginPasswdReturnInfo>> validateMfaCode(@Body MFACodeValidateRequestForm mfaCodeValidateRequestForm);

    @POST("v2.0/logout")
    Call<ReturnInfo<Boolean>> logout();

    @POST("v1.0/captcha")
    Call<CaptchaInfo> getCaptcha(@Body CaptchaForm form);

    @POST("v1.0/refreshTouchID")
    Call<EnableTouchIdModel> refreshTouchId(@Header("Device-ID") String deviceId, @Body RefreshTouchIdForm form);

    @POST("v1.0/mfaOtpRequest")
    Call<ReturnInfo<MFACodeReturnInfo>> requestMfaCode(@Body MFACodeRequestForm mfaCodeRequestForm);

    @POST("v1.0/getAuthInfo")
    Call<ReturnInfo<AuthTypeInfo>> getAuthInfo(@Body CheckLoginForm form);

    /**
     * Hits the v1.1 path without a Device-ID header, while checkPassword uses v1.3 and sends one.
     * Both return the same type.
     */
    @POST("v1.1/checkPassword")
    Call<ReturnInfo<LoginPasswdReturnInfo>> checkPasswordLegacy(@Body CheckPasswordForm checkPasswordForm);

}
