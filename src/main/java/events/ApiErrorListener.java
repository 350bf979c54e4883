package events;

import app.apierror.ApiErrorCode;

/**
 * Takes the error of a request whose screen has no error callback of its own for it.
 * BaseActivity logs it and shows its message.
 */
public interface ApiErrorListener {
    void onApiError(ApiErrorCode errorCode);
}
