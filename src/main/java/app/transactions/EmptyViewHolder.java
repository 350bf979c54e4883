/*
 * Wraps a row view without keeping references to any of its child views.
 */
package app.transactions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder without bound views.
 */
public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View itemView) { super(itemView); }
}
