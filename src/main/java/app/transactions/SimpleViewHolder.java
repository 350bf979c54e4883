package app.transactions;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder with a single text view.
 */
public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    /**
     * Null until the adapter that creates the holder assigns it.
     */
    public TextView titleView;

    public SimpleViewHolder(View itemView) { super(itemView); }
}
