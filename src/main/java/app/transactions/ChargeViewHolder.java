package app.transactions;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One ancillary-charge row: its description and its amount.
 */
public final class ChargeViewHolder extends RecyclerView.ViewHolder {
    /**
     * Both views are looked up in AncillaryChargesAdapter.onCreateViewHolder after construction.
     */
    public TextView nameView;
    public TextView valueView;

    public ChargeViewHolder(View itemView) { super(itemView); }
}
