package app.transactions;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One row in the transaction detail page with a label and a value. The
 * nested list shows the ancillary charges in the Ancillary Charges row.
 */
public final class TransactionCellViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView valueView;
    public RelativeLayout rowLayout;
    /**
     * Nested list used only by the ancillary charges row; every other row sets it to GONE when
     * bound.
     */
    public RecyclerView ancillaryList;

    public TransactionCellViewHolder(View itemView) { super(itemView); }
}
