package app.transactions;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Transaction list row; its row layout is marked selected when the row is
 * tapped.
 */
public final class CardViewHolder extends RecyclerView.ViewHolder {
    /**
     * TransactionRowClickListener marks this selected on tap, so it must be assigned before that
     * listener is attached.
     */
    public RelativeLayout rowLayout;
    public TextView titleView;
    public TextView subtitleView;
    public TextView valueView;
    public TextView footerView;
    public ImageView iconView;

    public CardViewHolder(View itemView) { super(itemView); }
}
