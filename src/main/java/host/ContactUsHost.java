package host;

import app.apierror.ApiErrorCode;

/**
 * The contact-us screen: gets whether its mail was sent.
 */
public interface ContactUsHost {
    void onSubmitSuccess();
    void showError(ApiErrorCode errorCode);
}
