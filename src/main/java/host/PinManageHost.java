package host;

import app.apierror.ApiErrorCode;

/**
 * The PIN screen, which gets the error of a PIN change.
 */
public interface PinManageHost {
    void showError(ApiErrorCode errorCode);
}
