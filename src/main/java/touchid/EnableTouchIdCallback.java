package touchid;

import app.apierror.ApiErrorCode;
import com.cymelia.epc.way2go.model.EnableTouchIdModel;

/**
 * The host of a biometric login enabling: gets the token or the error.
 */
public interface EnableTouchIdCallback {
    void onTouchIdEnabled(EnableTouchIdModel touchIdModel);
    void onTouchIdEnableFailed(ApiErrorCode errorCode);
}
