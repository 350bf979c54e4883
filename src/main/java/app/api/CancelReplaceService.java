/*
 * Submits a card cancel-and-replace request through CardReplaceApi and reports the outcome to a
 * CancelReplaceListener through ResponseCallback.
 */
package app.api;

import app.compat.ApiLogHelper;
import app.listener.CancelReplaceListener;
import app.network.ResponseCallback;
import app.network.api.CardReplaceApi;
import app.ui2.CommonHelpers;
import com.cymelia.epc.way2go.model.v2.SubmitCancelAndReplaceRequestModel;
import retrofit2.Call;

public final class CancelReplaceService extends ApiLogHelper {
    /**
     * The constructor does not set this field; while it is null, submitCancelAndReplace sends
     * nothing and the listener is never called.
     */
    public CardReplaceApi api;

    /**
     * The listener is checked for null first, even when no request is sent.
     */
    public final void submitCancelAndReplace(SubmitCancelAndReplaceRequestModel submitRequest, CancelReplaceListener listener) {
        Call responseBodyCall;
        CommonHelpers.checkParameterNotNull("listener", listener);
        CardReplaceApi it = this.api;
        if (it != null) {
            responseBodyCall = it.submitCancelAndReplaceCard(submitRequest);
        } else {
            responseBodyCall = null;
        }
        if (responseBodyCall != null) {
            // ResponseCallback gets this service, the listener and the value 26.
            responseBodyCall.enqueue(new ResponseCallback(this, listener, 26));
        }
    }

    public CancelReplaceService(int i) {
        super(i);
    }
}
