/*
 * Handles the reply to a security profile update made through AltAuthCheckService. A 2xx reply is
 * logged and parsed into an UpdateSecurityProfileInfoReturnInfo. When the flag is true, that
 * result goes to onSecurityProfileUpdated; otherwise its error key goes to onError unless
 * handleInvalidSession returns true. Non-2xx replies and transport failures reach only the
 * service's error reports.
 */
package app.api;

import app.alerts.AppUtils;
import app.apierror.ApiErrorCode;
import app.json.JsonSerializer;
import app.listener.SecurityProfileListener;
import app.ui2.ProgressResponseBody;
import com.cymelia.epc.way2go.model.ReturnInfo;
import com.cymelia.epc.way2go.model.UpdateSecurityProfileInfoReturnInfo;
import kotlinx.coroutines.internal.ResponseParser;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UpdateProfileCallback implements Callback {
    // Both call types are handled the same way
    public final int callType;
    public final SecurityProfileListener listener;
    public final AltAuthCheckService service;

    public UpdateProfileCallback(AltAuthCheckService altAuthCheckService, SecurityProfileListener listener, int callType) {
        this.callType = callType;
        this.service = altAuthCheckService;
        this.listener = listener;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable throwable) {
        throwable.toString();
        // The listener is not told about a transport failure; the service reports the failure text
        // with the request URL.
        this.service.reportServerError(throwable.toString(), call.request().url().toString());
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            this.service.logApiSuccess(AppUtils.extractRecipientId(response.raw().request().url().toString()));
            ReturnInfo<UpdateSecurityProfileInfoReturnInfo> returnInfo = (ReturnInfo<UpdateSecurityProfileInfoReturnInfo>) ResponseParser.parse(response, new JsonSerializer());
            // The flag is unboxed, so a reply without a parsed body or flag reaches neither
            // branch.
            if (returnInfo.isSuccess()) {
                this.listener.onSecurityProfileUpdated(returnInfo.getReturnValues());
                return;
            }
            ApiErrorCode fromKey = ApiErrorCode.fromKey(returnInfo.getErrorMsg());
            if (!this.service.handleInvalidSession(fromKey)) {
                this.listener.onError(fromKey);
                return;
            }
            return;
        }
        ProgressResponseBody copyResponseBody = AppUtils.copyResponseBody(response.errorBody());
        // The copied error body is read before the report is made, so a non-2xx reply is expected
        // to carry one.
        this.service.reportErrorResponse(copyResponseBody, AppUtils.readFully(copyResponseBody.charStream()), response.raw().request().url().toString());
    }
}
