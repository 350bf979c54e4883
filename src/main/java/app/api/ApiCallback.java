/*
 * Turns the reply to a call that returns a ReturnInfo of String into listener calls. A 2xx reply
 * is logged and parsed from JSON. Its return value then goes to one of two listener methods,
 * chosen by callType, or its error key goes to onError. A non-2xx reply and a transport failure go
 * only to the ReturnService's error reports. The listener hears nothing when the service's
 * handleInvalidSession returns true for the error.
 */
package app.api;

import app.alerts.AppUtils;
import app.apierror.ApiErrorCode;
import app.json.JsonSerializer;
import app.listener.ReturnResultListener;
import app.ui2.CommonHelpers;
import app.ui2.ProgressResponseBody;
import com.cymelia.epc.way2go.model.ReturnInfo;
import kotlinx.coroutines.internal.ResponseParser;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ApiCallback implements Callback<ReturnInfo<String>> {
    public final int callType;
    public final ReturnResultListener listener;
    public final ReturnService service;

    /**
     * A callType of 0 routes results to onPrimaryResult; every other value, such as 1, routes them
     * to onSecondaryResult.
     */
    public ApiCallback(ReturnService returnService, ReturnResultListener listener, int callType) {
        this.callType = callType;
        this.service = returnService;
        this.listener = listener;
    }

    public final void onFailure(Call call, Throwable throwable) {
        CommonHelpers.checkParameterNotNull("call", call);
        CommonHelpers.checkParameterNotNull("t", throwable);
        throwable.toString();
        // A transport failure reaches only the service, with the failure text and the request URL;
        // the listener is not called.
        this.service.reportServerError(throwable.toString(), call.request().url().toString());
    }

    public final void onResponse(Call call, Response response) {
        String errorMsg;
        CommonHelpers.checkParameterNotNull("call", call);
        CommonHelpers.checkParameterNotNull("response", response);
        if (response.isSuccessful()) {
            this.service.logApiSuccess(AppUtils.extractRecipientId(response.raw().request().url().toString()));
            ReturnInfo<String> returnInfo = (ReturnInfo<String>) ResponseParser.parse(response, new JsonSerializer());
            // A missing body and a success flag that is false or null both count as failure; for a
            // missing body, the error key lookup gets null.
            if (returnInfo == null || !CommonHelpers.equalsNullable(returnInfo.isSuccess(), Boolean.TRUE)) {
                if (returnInfo != null) {
                    errorMsg = returnInfo.getErrorMsg();
                } else {
                    errorMsg = null;
                }
                ApiErrorCode fromKey = ApiErrorCode.fromKey(errorMsg);
                if (!this.service.handleInvalidSession(fromKey)) {
                    this.listener.onError(fromKey);
                    return;
                }
                return;
            }
            ReturnResultListener resultListener = this.listener;
            String returnValues = returnInfo.getReturnValues();
            CommonHelpers.checkNotNullMessage("getReturnValues(...)", returnValues);
            // The call type decides which listener method receives the value
            if (this.callType == 0) {
                resultListener.onPrimaryResult(returnValues);
            } else {
                resultListener.onSecondaryResult(returnValues);
            }
            return;
        }
        // For a non-2xx status, the error body is copied and read to a string so the service can
        // report both with the URL.
        ProgressResponseBody copyResponseBody = AppUtils.copyResponseBody(response.errorBody());
        CommonHelpers.throwNullPointer(copyResponseBody);
        String readFully = AppUtils.readFully(copyResponseBody.charStream());
        ReturnService returnService = this.service;
        String httpUrl = response.raw().request().url().toString();
        returnService.reportErrorResponse(copyResponseBody, readFully, httpUrl);
    }
}
