package host;

import app.apierror.ApiErrorCode;
import com.cymelia.epc.way2go.model.AltAuthInfo;

/**
 * The host of an alt-auth info request (getAltAuthInfo): gets the info or the error.
 */
public interface PinChangeListener {
    void onAuthSuccess(AltAuthInfo altAuthInfo);
    void onAuthError(ApiErrorCode errorCode);
}
