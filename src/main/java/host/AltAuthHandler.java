package host;

import app.apierror.ApiErrorCode;
import com.cymelia.epc.way2go.model.AltAuthInfo;

/**
 * The host of an alt-auth check (checkAltAuth): gets the info or the error.
 */
public interface AltAuthHandler {
    void onAltAuthSuccess(AltAuthInfo altAuthInfo);
    void onAltAuthError(ApiErrorCode errorCode);
}
