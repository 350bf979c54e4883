package host;

import app.apierror.ApiErrorCode;

/**
 * A transfer screen that checks a routing number: keeps it, or shows the error on the field (1106,
 * 1110) or in a dialog.
 */
public interface RoutingNumberHost {
    void saveRoutingNumber();
    void showFieldError(ApiErrorCode errorCode);
    void showError(ApiErrorCode errorCode);
}
