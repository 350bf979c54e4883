package app.transactions;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Header row at the top of the transaction detail page — shows the
 * merchant, transaction type, amount and status.
 */
public final class TransactionHeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView amountLabelView;
    public TextView merchantView;
    public TextView transactionTypeView;
    public TextView amountView;
    public TextView statusView;
    /**
     * Backgrounds of these rows are set by the adapter on every header bind; merchantRow is always
     * made visible.
     */
    public RelativeLayout merchantRow;
    public RelativeLayout transactionTypeRow;

    public TransactionHeaderViewHolder(View itemView) { super(itemView); }
}
