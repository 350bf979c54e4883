package host;

import app.apierror.ApiErrorCode;
import com.cymelia.epc.way2go.model.AlertNotificationInfo;

/**
 * The host of the deposit alert settings: gets them or the error of loading them.
 */
public interface AlertsView {
    void showDepositAlert(AlertNotificationInfo alertInfo);
    void showError(ApiErrorCode errorCode);
}
