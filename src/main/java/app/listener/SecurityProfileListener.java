package app.listener;

import app.apierror.ApiErrorCode;
import com.cymelia.epc.way2go.model.UpdateSecurityProfileInfoReturnInfo;

/**
 * The host of a security profile update: gets the result or the error.
 */
public interface SecurityProfileListener {
    void onSecurityProfileUpdated(UpdateSecurityProfileInfoReturnInfo result);
    void onError(ApiErrorCode errorCode);
}
