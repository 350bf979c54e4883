package ui;

import app.apierror.ApiErrorCode;

/**
 * The host of a contact preference update: gets its success or error.
 */
public interface NoticePreferenceView {
    void onPreferenceUpdated();
    void onRequestFailed(ApiErrorCode errorCode);
}
