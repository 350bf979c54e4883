package listeners;

import app.apierror.ApiErrorCode;
import com.cymelia.epc.way2go.model.AccountSummaryInfo;

/**
 * The host of an account summary request: gets the summary or the error.
 */
public interface AccountSummaryListener {
    void onAccountSummaryLoaded(AccountSummaryInfo info);
    void onRequestError(ApiErrorCode errorCode);
}
