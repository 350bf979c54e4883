package app.transactions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder with an icon and two text views.
 */
public final class ImageRowViewHolder extends RecyclerView.ViewHolder {
    /**
     * All views start null; whoever creates the holder assigns them.
     */
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;

    public ImageRowViewHolder(View itemView) { super(itemView); }
}
