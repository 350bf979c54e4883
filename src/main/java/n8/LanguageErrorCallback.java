package n8;

import app.apierror.ApiErrorCode;

/**
 * The language screen: told that the language was saved, or of the error.
 */
public interface LanguageErrorCallback {
    void saveSelectedLanguage();
    void onLanguageError(ApiErrorCode errorCode);
}
