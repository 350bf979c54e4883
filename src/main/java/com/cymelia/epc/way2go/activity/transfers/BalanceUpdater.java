/*
 * Runnable that finishes an account-summary load on a TransfersActivity: it hides the progress
 * indicator, then writes the first balance's text into the activity's balance field.
 * TransfersActivity posts it with runOnUiThread, so both steps touch views on the UI thread.
 */
package com.cymelia.epc.way2go.activity.transfers;

import com.cymelia.epc.way2go.model.AccountSummaryInfo;
import com.cymelia.epc.way2go.model.Balance;

public final class BalanceUpdater implements Runnable {
    public final TransfersActivity activity;
    public final AccountSummaryInfo accountSummary;

    public BalanceUpdater(TransfersActivity activity, AccountSummaryInfo accountSummary) {
        this.activity = activity;
        this.accountSummary = accountSummary;
    }

    @Override
    public final void run() {
        activity.lifecycleHelper.hideProgress();
        Balance[] balancesArray = accountSummary.getBalance();
        // A null or empty balance array leaves the previous text in place, but progress is hidden
        // either way.
        if (balancesArray != null && balancesArray.length > 0) {
            Balance balanceObj = balancesArray[0];
            activity.balanceTxt.setText(balanceObj.getBalance());
        }
    }
}
