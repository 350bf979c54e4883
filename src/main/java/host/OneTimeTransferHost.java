package host;

import app.apierror.ApiErrorCode;

/**
 * The one-time transfer screen, which gets the error of its transfer.
 */
public interface OneTimeTransferHost {
    void showError(ApiErrorCode errorCode);
}
