package callback;

import app.apierror.ApiErrorCode;

/**
 * A sign-up step whose submission (login, email) failed.
 */
public interface SubmitCallbacks {
    void onSubmitFailed(ApiErrorCode errorCode);
}
