/*
 * Handles the reply to a transaction history request for the transactions screen. A 2xx reply is
 * logged and parsed. A successful result is cached under cacheKey and passed to the screen. A
 * failed one is logged to Analytics and the progress indicator is hidden, unless
 * handleInvalidSession returns true. Non-2xx replies and transport failures reach only the
 * ProfileService's error reports.
 */
package app.api;

import app.alerts.AppUtils;
import analytics.Analytics;
import app.apierror.ApiErrorCode;
import cache.ResultCache;
import app.json.JsonSerializer;
import app.listener.TransactionHistoryListener;
import app.ui2.ProgressResponseBody;
import com.cymelia.epc.way2go.activity.transactions.TransactionsActivity;
import com.cymelia.epc.way2go.model.ReturnInfo;
import com.cymelia.epc.way2go.model.TransactionHistoryInfo;
import kotlinx.coroutines.internal.ResponseParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TransactionHistoryCallback implements Callback {
    public final String cacheKey;

    /**
     * The field is typed as a TransactionHistoryListener, but both result paths cast it to
     * TransactionsActivity, so any other implementation fails with a ClassCastException.
     */
    public final TransactionHistoryListener listener;
    public final ProfileService service;

    public TransactionHistoryCallback(ProfileService service, String cacheKey, TransactionHistoryListener listener) {
        this.service = service;
        this.cacheKey = cacheKey;
        this.listener = listener;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable throwable) {
        throwable.toString();
        this.service.reportServerError(throwable.toString(), call.request().url().toString());
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            this.service.logApiSuccess(AppUtils.extractRecipientId(response.raw().request().url().toString()));
            ReturnInfo<TransactionHistoryInfo[]> returnInfo = (ReturnInfo<TransactionHistoryInfo[]>) ResponseParser.parse(response, new JsonSerializer());
            // The flag is unboxed here, so the parsed body and its flag must both be non-null.
            if (!returnInfo.isSuccess()) {
                ApiErrorCode fromKey = ApiErrorCode.fromKey(returnInfo.getErrorMsg());
                if (!this.service.handleInvalidSession(fromKey)) {
                    TransactionsActivity transactionsActivity = (TransactionsActivity) this.listener;
                    // Analytics records the error key found for the code; the screen gets no error
                    // callback, only the hidden progress indicator.
                    Analytics.logError(transactionsActivity, ApiErrorCode.findKey(fromKey));
                    transactionsActivity.lifecycleHelper.hideProgress();
                    return;
                }
                return;
            }
            // Cache the loaded history for 10 seconds before handing it to the screen
            ResultCache.getInstance().put(this.cacheKey, returnInfo.getReturnValues(), 10000L);
            ((TransactionsActivity) this.listener).onTransactionsLoaded(returnInfo.getReturnValues());
            return;
        }
        ProgressResponseBody copyResponseBody = AppUtils.copyResponseBody(response.errorBody());
        // The copied error body is read without a null check, so a non-2xx reply is expected to
        // carry one.
        this.service.reportErrorResponse(copyResponseBody, AppUtils.readFully(copyResponseBody.charStream()), response.raw().request().url().toString());
    }
}
