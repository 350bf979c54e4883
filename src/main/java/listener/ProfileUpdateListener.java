package listener;

import app.apierror.ApiErrorCode;

/**
 * A screen that saves the address or phone number (ProfileService.updatePersonDetails): told of
 * the saved update or of its error.
 */
public interface ProfileUpdateListener {
    void navigateAfterSave();

    void onError(ApiErrorCode errorCode);
}
