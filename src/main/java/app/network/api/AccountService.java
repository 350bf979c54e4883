/*
 * Declares Retrofit endpoints for account-level requests: registration, password reset, profile
 * and contact details, notice preferences, security questions, transaction history and documents.
 * Each method returns an unexecuted Call, and nothing is sent until the caller runs execute or
 * enqueue. Paths carry their own version prefix and are resolved against the Retrofit base URL.
 * Methods with @Body serialise the form through the configured converter, and methods without one
 * post an empty request.
 */
package app.network.api;

import com.cymelia.epc.way2go.model.AccountSummaryInfo;
import com.cymelia.epc.way2go.model.AuthTypeInfo;
import com.cymelia.epc.way2go.model.CountryInfoModel;
import com.cymelia.epc.way2go.model.DocumentsInfo;
import com.cymelia.epc.way2go.model.OtherLinksInfo;
import com.cymelia.epc.way2go.model.PersonInfo;
import com.cymelia.epc.way2go.model.RegistrationForm;
import com.cymelia.epc.way2go.model.ResetPasswordForm;
import com.cymelia.epc.way2go.model.ReturnInfo;
import com.cymelia.epc.way2go.model.SecurityQuestionForm;
import com.cymelia.epc.way2go.model.SetEmailForm;
import com.cymelia.epc.way2go.model.SetLoginForm;
import com.cymelia.epc.way2go.model.SetNoticePreferenceForm;
import com.cymelia.epc.way2go.model.SetSecurityProfileForm;
import com.cymelia.epc.way2go.model.TransactionHistoryInfo;
import com.cymelia.epc.way2go.model.TransactionHistoryInfoForm;
import com.cymelia.epc.way2go.model.UpdatePersonInfoRequestModel;
import com.cymelia.epc.way2go.model.UpdatePersonLanguageForm;
import com.cymelia.epc.way2go.model.ValidateSecAnswerForm;
import com.cymelia.epc.way2go.model.ValidationTypeForm;
import com.cymelia.epc.way2go.model.v2.BaseInfo;
import com.cymelia.epc.way2go.model.v2.CaptchaInfo;
import com.cymelia.epc.way2go.model.v2.SecurityQuestionInfo;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AccountService
{

    @POST("v2.0/updatePersonLanguage")
    Call<ReturnInfo<Boolean>> updatePersonLanguage(@Body UpdatePersonLanguageForm updatePersonLanguageForm);

    @POST("v1.0/resetPassword")
    Call<ReturnInfo<Boolean>> resetPassword(@Body ResetPasswordForm form);

    /**
     * The history comes back as an array inside ReturnInfo, so an empty result is a zero-length
     * array or null, depending on the response.
     */
    @POST("v4.0/getTransactionHistory")
    Call<ReturnInfo<TransactionHistoryInfo[]>> getTransactionHistory(@Body TransactionHistoryInfoForm form);

    /**
     * Registration replies with CaptchaInfo rather than ReturnInfo, so its success must be read
     * from that type.
     */
    @POST("v1.0/registration")
    Call<CaptchaInfo> registerUser(@Body RegistrationForm form);

    @POST("v1.0/validationType")
    Call<AuthTypeInfo> getValidationType(@Body ValidationTypeForm form);

    @POST("v2.0/getPersonalProfileInfo")
    Call<ReturnInfo<PersonInfo>> getPersonalProfileInfo();

    @POST("v1.0/otherLink")
    Call<OtherLinksInfo> getOtherLinks();

    /**
     * The raw ResponseBody is handed back unparsed. The caller must read and close it, or the
     * connection stays held.
     */
    @POST("v2.0/setSecurityProfile")
    Call<ResponseBody> setSecurityProfile(@Body SetSecurityProfileForm setSecurityProfileForm);

    @POST("v1.0/updatePersonInfo")
    Call<ReturnInfo<Boolean>> updatePersonInfo(@Body UpdatePersonInfoRequestModel updatePersonInfoRequestModel);

    @POST("v1.0/securityQuestion")
    Call<SecurityQuestionInfo> getSecurityQuestion(@Body SecurityQuestionForm form);

    @POST("v1.2/setLogin")
    Call<ReturnInfo<Boolean>> setLogin(@Body SetLoginForm form);

    @POST("v1.1/setEmail")
    Call<ReturnInfo<AuthTypeInfo>> setEmail(@Body SetEmailForm form);

    @POST("v2.0/noticePreference")
    Call<ReturnInfo<Boolean>> setNoticePreference(@Body SetNoticePreferenceForm noticePreferenceForm);

    @POST("v2.0/getAccountSummary")
    Call<ReturnInfo<AccountSummaryInfo>> getAccountSummary();

    @POST("v1.1/validateSecAnswer")
    Call<BaseInfo> validateSecAnswer(@Body ValidateSecAnswerForm form);

    /**
     * The country list is wrapped in two ReturnInfo layers, so callers unwrap twice to reach the
     * List.
     */
    @POST("v1.0/getCountryCode")
    Call<ReturnInfo<ReturnInfo<List<CountryInfoModel>>>> getCountryCodes();

    @POST("v2.0/getProgramDocuments")
    Call<ReturnInfo<DocumentsInfo>> getProgramDocuments();

}
