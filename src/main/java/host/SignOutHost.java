package host;

import app.apierror.ApiErrorCode;

/**
 * The host of a notice preference update: gets its success or error.
 */
public interface SignOutHost {
    void onSignOut();
    void onSignOutError(ApiErrorCode errorCode);
}
