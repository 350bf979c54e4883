/*
 * Passes a tap on the row to its adapter's listener, with the row's current position and the item
 * found there.
 */
package app.transactions;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Data-bound row holder that passes taps on to its adapter's listener.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ViewDataBinding binding;

    public ItemAdapter adapter;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onClick(View v) {
        int position = this.getBindingAdapterPosition();
        // -1 means the row has no adapter position, for example while it is being removed, so the
        // tap is ignored.
        if (position == -1) {
            return;
        }
        ItemAdapter itemAdapter = adapter;
        Object item = itemAdapter.items.get(position);

        itemAdapter.listener.onItemClick(position, item);
    }
}
