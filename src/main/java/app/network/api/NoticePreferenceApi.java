/*
 * Declares Retrofit calls for reading and updating notice preferences and deposit notification
 * settings, changing the user's language, and sending an email. Getters post no body, and every
 * update returns a Boolean inside ReturnInfo.
 */
package app.network.api;

import com.cymelia.epc.way2go.model.AlertNotificationInfo;
import com.cymelia.epc.way2go.model.NoticePreferenceInfo;
import com.cymelia.epc.way2go.model.ReturnInfo;
import com.cymelia.epc.way2go.model.SendEmailForm;
import com.cymelia.epc.way2go.model.UpdateDepositNotifInfoForm;
import com.cymelia.epc.way2go.model.UpdateNoticePreferenceForm;
import com.cymelia.epc.way2go.model.UpdatePersonLanguageForm;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NoticePreferenceApi {

    /**
     * Posts to the same path and body type as AccountService.updatePersonLanguage, so either
     * interface reaches the same endpoint.
     */
    @POST("v2.0/updatePersonLanguage")
    Call<ReturnInfo<Boolean>> updatePersonLanguage(@Body UpdatePersonLanguageForm form);

    /**
     * The read and update calls for notice preferences both use v3.0 paths, while deposit
     * notification calls use v2.0.
     */
    @POST("v3.0/getNoticePreferencesInfo")
    Call<ReturnInfo<NoticePreferenceInfo>> getNoticePreferencesInfo();

    @POST("v2.0/updateDepositNotifInfo")
    Call<ReturnInfo<Boolean>> updateDepositNotifInfo(@Body  UpdateDepositNotifInfoForm form);

    @POST("v2.0/getDepositNotifInfo")
    Call<ReturnInfo<AlertNotificationInfo>> getDepositNotifInfo();

    @POST("v3.0/updateNoticePreferencesInfo")
    Call<ReturnInfo<Boolean>> updateNoticePreferencesInfo(@Body  UpdateNoticePreferenceForm form);

    @POST("v1.0/sendEmail")
    Call<ReturnInfo<Boolean>> sendEmail(@Body SendEmailForm form);

}
