package contracts;

import app.apierror.ApiErrorCode;

/**
 * The host of a user id lookup: gets its error.
 */
public interface ErrorCallbacks {
    void onLoginFailure(ApiErrorCode errorCode);
}
