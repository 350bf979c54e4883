package app.listener;

import app.apierror.ApiErrorCode;

/**
 * The host of a card status request (ApiCallback): gets the reply of a call of kind 0 (primary) or
 * 1 (secondary), or the error.
 */
public interface ReturnResultListener {
    void onPrimaryResult(String result);
    void onSecondaryResult(String result);
    void onError(ApiErrorCode errorCode);
}
