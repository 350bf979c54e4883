package contracts;

import app.apierror.ApiErrorCode;
import com.cymelia.epc.way2go.model.LoginPasswdReturnInfo;

/**
 * The host of a password login: gets the login reply (the session is already stored) or the error.
 */
public interface LoginCallbacks {
    void onLoginSuccess(LoginPasswdReturnInfo info);
    void onLoginError(ApiErrorCode errorCode);
}
