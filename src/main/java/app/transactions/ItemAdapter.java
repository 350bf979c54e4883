/*
 * Binds any list to rows inflated from a single data-binding layout: onBindViewHolder hands the
 * item at each position to the row's binding. Row taps reach the listener only when one was given.
 * Tap handling runs through ItemViewHolder, which looks the item up in this adapter's list by its
 * current position.
 */
package app.transactions;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.AbstractList;
import java.util.List;

public final class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder>  {
    public final List items;
    public final ItemClickListener listener;
    public final int layoutId;

    public ItemAdapter(AbstractList items, int layoutId, ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
        this.layoutId = layoutId;
    }

    @Override
    public int getItemCount() { return items.size(); }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Object item = items.get(position);
        // 22 is the id of the row's binding variable
        holder.binding.setVariable(22, item);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), this.layoutId, parent, false);
        // With no listener, the holder gets neither a click listener nor an adapter reference, so
        // rows ignore taps.
        if (this.listener == null) {
            var itemViewHolder = new ItemViewHolder(binding.getRoot());
            itemViewHolder.binding = binding;

            return itemViewHolder;
        } else {
            ItemViewHolder viewHolder = new ItemViewHolder(binding.getRoot());
            viewHolder.binding = binding;
            // The holder's onClick reads items and listener through this reference.
            viewHolder.adapter = this;
            binding.getRoot().setOnClickListener(viewHolder);

            return viewHolder;
        }
    }
}
