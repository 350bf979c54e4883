/*
 * Calls the account API to save a person's address or phone number and to load the country list,
 * passing each outcome to a screen listener. Both requests share isReply, so each callback reads
 * the body only after isReply returns true. A failed business result becomes an ApiErrorCode,
 * which goes to the listener unless handleInvalidSession returns true for it. Transport failures
 * reach only reportServerError.
 */
package app.api;

import com.cymelia.epc.way2go.model.CountryInfoModel;
import com.cymelia.epc.way2go.model.ReturnInfo;
import com.cymelia.epc.way2go.model.UpdatePersonInfoRequestModel;

import java.util.List;

import app.alerts.AppUtils;
import app.apierror.ApiErrorCode;
import app.compat.ApiLogHelper;
import app.network.api.AccountService;
import app.ui2.ProgressResponseBody;
import listener.ProfileUpdateListener;
import listener.ValueChangeListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class ProfileService extends ApiLogHelper {
    public final AccountService api;

    public ProfileService(Retrofit retrofit) {
        super(14);
        this.api = (AccountService) retrofit.create(AccountService.class);
    }

    /**
     * Saves the address or the phone number (kind "address" or "phone"): the listener navigates on
     * success or gets the error.
     */
    public final void updatePersonDetails(String address1, String address2, String city, String state, String zipCode,
                                          Integer countryCodeId, String phoneNbr, int languageId, String kind,
                                          final ProfileUpdateListener listener) {
        UpdatePersonInfoRequestModel model = new UpdatePersonInfoRequestModel(address1, address2, city, state, zipCode,
                countryCodeId, phoneNbr, languageId, kind);
        this.api.updatePersonInfo(model).enqueue(new Callback<ReturnInfo<Boolean>>() {
            @Override
            public void onResponse(Call<ReturnInfo<Boolean>> call, Response<ReturnInfo<Boolean>> response) {
                if (!isReply(response)) {
                    return;
                }
                // A success flag that is null counts as failure, so the error path runs with
                // whatever error message the body holds.
                if (Boolean.TRUE.equals(response.body().isSuccess())) {
                    listener.navigateAfterSave();
                } else {
                    ApiErrorCode code = ApiErrorCode.fromKey(response.body().getErrorMsg());
                    // When handleInvalidSession returns true, the session handling owns the
                    // outcome and the listener hears nothing.
                    if (!handleInvalidSession(code)) {
                        listener.onError(code);
                    }
                }
            }

            @Override
            public void onFailure(Call<ReturnInfo<Boolean>> call, Throwable t) {
                reportServerError(t.toString(), call.request().url().toString());
            }
        });
    }

    /**
     * Loads the countries the address screen offers.
     */
    public final void getPersonDetails(final ValueChangeListener listener) {
        // The reply wraps the list twice: the outer ReturnInfo carries the success flag and an
        // inner ReturnInfo carries the list.
        this.api.getCountryCodes().enqueue(new Callback<ReturnInfo<ReturnInfo<List<CountryInfoModel>>>>() {
            @Override
            public void onResponse(Call<ReturnInfo<ReturnInfo<List<CountryInfoModel>>>> call,
                                   Response<ReturnInfo<ReturnInfo<List<CountryInfoModel>>>> response) {
                if (!isReply(response)) {
                    return;
                }
                ReturnInfo<ReturnInfo<List<CountryInfoModel>>> reply = response.body();
                // Only the outer flag and a non-null inner wrapper decide this branch; the inner
                // wrapper's own flag is not read before its list is passed on.
                if (Boolean.TRUE.equals(reply.isSuccess()) && reply.getReturnValues() != null) {
                    listener.onValueChanged(reply.getReturnValues().getReturnValues());
                } else {
                    ApiErrorCode code = ApiErrorCode.fromKey(reply.getErrorMsg());
                    if (!handleInvalidSession(code)) {
                        listener.onError(code);
                    }
                }
            }

            @Override
            public void onFailure(Call<ReturnInfo<ReturnInfo<List<CountryInfoModel>>>> call, Throwable t) {
                reportServerError(t.toString(), call.request().url().toString());
            }
        });
    }

    /**
     * A 2xx reply with a body is logged as a success; any other reply is reported and ends here.
     */
    private static boolean isReply(Response<?> response) {
        String url = response.raw().request().url().toString();
        if (response.isSuccessful() && response.body() != null) {
            logApiSuccess(AppUtils.extractRecipientId(url));
            return true;
        }
        // The error body, when present, is copied and read to text; with no error body, the report
        // gets null for both the body and the text.
        ProgressResponseBody body = AppUtils.copyResponseBody(response.errorBody());
        reportErrorResponse(body, body == null ? null : AppUtils.readFully(body.charStream()), url);
        return false;
    }
}
