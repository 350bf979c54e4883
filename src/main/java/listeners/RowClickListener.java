package listeners;

import android.view.View;

import com.cymelia.epc.way2go.activity.alerts.AlertSettingsActivity;

/**
 * Taps on the alert settings screen, by kind: 0 to 6 open the alert rows in their order (deposit,
 * low balance, high dollar, over the limit, card not present, foreign transaction, funds transfer
 * return), 7 done saves.
 */
public final class RowClickListener implements View.OnClickListener {
    public final AlertSettingsActivity activity;
    public final int kind;

    public RowClickListener(AlertSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.onDepositAlertClick();
                break;
            case 1:
                activity.onLowBalanceClick();
                break;
            case 2:
                activity.onHighDollarClick();
                break;
            case 3:
                activity.onOverTheLimitClick();
                break;
            case 4:
                activity.onCardNotPresentClick();
                break;
            case 5:
                activity.onForeignTransactionClick();
                break;
            case 6:
                activity.onFundsTransferClick();
                break;
            default:
                activity.doneTapped();
        }
    }
}
