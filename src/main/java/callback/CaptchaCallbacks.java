package callback;

import app.apierror.ApiErrorCode;
import com.cymelia.epc.way2go.model.v2.CaptchaInfo;

/**
 * The host of a captcha request: gets the new captcha or the error.
 */
public interface CaptchaCallbacks {
    void showCaptcha(CaptchaInfo captchaInfo);
    void onRequestFailed(ApiErrorCode errorCode);
}
