package n8;

import app.apierror.ApiErrorCode;
import com.cymelia.epc.way2go.model.OtherLinksInfo;

/**
 * The other links screen: gets the links or the error.
 */
public interface PendingRequestHost {
    void populateLinks(OtherLinksInfo otherLinksInfo);
    void onRequestError(ApiErrorCode errorCode);
}
