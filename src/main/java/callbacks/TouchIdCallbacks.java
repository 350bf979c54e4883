package callbacks;

import app.apierror.ApiErrorCode;
import com.cymelia.epc.way2go.model.EnableTouchIdModel;

/**
 * The host of a biometric token refresh: gets the new token or the error.
 */
public interface TouchIdCallbacks {
    void onTouchIdRefreshed(EnableTouchIdModel touchIdModel);
    void onTouchIdRefreshFailed(ApiErrorCode errorCode);
}
