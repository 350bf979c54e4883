/*
 * Handles a tap on a transaction row in four steps. It releases the previously recorded row and
 * records this one. It then opens the detail screen for the row's transaction and marks the row
 * selected. The adapter's pendingPosition is the shared state, with -1 meaning no row recorded.
 */
package app.transactions;

import android.os.Bundle;
import android.view.View;

import com.cymelia.epc.way2go.activity.transactions.TransactionDetailActivity;
import com.cymelia.epc.way2go.activity.transactions.TransactionsActivity;
import com.cymelia.epc.way2go.model.TransactionHistoryInfo;

/**
 * Row tap action used by {@link TransactionHistoryAdapter}: opens the
 * details of the tapped transaction.
 */
public final class TransactionRowClickListener implements View.OnClickListener {
    public final TransactionHistoryAdapter owner;
    public final TransactionHistoryInfo transaction;
    public final CardViewHolder holder;
    public final int position;

    public TransactionRowClickListener(TransactionHistoryAdapter owner, int position, TransactionHistoryInfo transaction, CardViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.transaction = transaction;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        TransactionHistoryAdapter adapter = this.owner;

        // The earlier row gets a change notice with a FALSE payload only when it differs from this
        // one, so tapping the same row again sends nothing.
        if (adapter.pendingPosition != -1 && adapter.pendingPosition != position) {
            Boolean value = Boolean.FALSE;

            adapter.notifyItemChanged(adapter.pendingPosition, value);
        }

        adapter.pendingPosition = position;
        // The adapter's listener has to be a TransactionsActivity, or this cast throws
        // ClassCastException.
        var activity = (TransactionsActivity)(Object)adapter.listener;

        var args = new Bundle();
        args.putSerializable("TransactionHistoryInfo", transaction);
        activity.navigator.startActivityWithExtras(args, TransactionDetailActivity.class);

        holder.rowLayout.setSelected(true);
    }
}
