package app.listener;

import app.apierror.ApiErrorCode;

/**
 * The host of a cancel or replace card request: gets whether it succeeded, or the error.
 */
public interface CancelReplaceListener {
    void onCancelResult(boolean success);
    void onSubmitError(ApiErrorCode errorCode);
}
