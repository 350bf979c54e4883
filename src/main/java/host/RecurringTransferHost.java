package host;

import app.apierror.ApiErrorCode;
import com.cymelia.epc.way2go.model.TransferFundsRecurringReturnInfo;

/**
 * The recurring transfer screen: gets the result of its transfer or the error.
 */
public interface RecurringTransferHost {
    void onTransferResult(TransferFundsRecurringReturnInfo result);
    void showError(ApiErrorCode errorCode);
}
