/*
 * Keeps a row's title, subtitle, value and status text views and its icon in public fields,
 * assigned by whoever creates the holder, so binding needs no repeated lookups.
 */
package app.transactions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder with four text views and an icon.
 */
public final class DetailViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public TextView valueView;
    public TextView statusView;
    public ImageView iconView;

    public DetailViewHolder(View itemView) { super(itemView); }
}
