package callbacks;

import app.apierror.ApiErrorCode;

/**
 * The host of a request whose success goes on by itself: gets only the error.
 */
public interface ErrorListener {
    void onError(ApiErrorCode errorCode);
}
