/*
 * Binds each PersonalProfileRowData to an inflated data-bound row, one row per list entry. Whether
 * a row can be tapped is worked out on each bind from the editable flag and the position, and a
 * tap reports the row's adapter position to the listener.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.epc.way2go.BR;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.model.PersonalProfileRowData;

import java.util.List;

import app.binding.form.ProfileRowBinding;
import rows.ProfileRowClickListener;

/**
 * The personal profile's rows (data-bound personal_profile_view_row). When the profile may be
 * changed, the rows from the address on (index 3) show an arrow and report taps to the listener.
 */
public final class PersonalProfileAdapter extends RecyclerView.Adapter<PersonalProfileAdapter.RowHolder> {
    public final List<PersonalProfileRowData> rows;
    public final boolean editable;
    public final ProfileRowClickListener listener;
    public final Context context;

    public PersonalProfileAdapter(List<PersonalProfileRowData> rows, boolean editable, ProfileRowClickListener listener, Context context) {
        this.rows = rows;
        this.editable = editable;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProfileRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.personal_profile_view_row, parent, false);
        return new RowHolder(binding);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        holder.binding.setVariable(BR.item, rows.get(position));
        // Runs the binding now so the row shows this item before it is laid out.
        holder.binding.executePendingBindings();
        // For example, an editable profile gives false at position 2 and true at position 3; a
        // non-editable profile has no clickable row.
        boolean clickable = editable && position >= 3;
        // INVISIBLE keeps the arrow's space, so plain rows keep their layout.
        holder.itemView.findViewById(R.id.personal_profile_row_iv_next).setVisibility(clickable ? View.VISIBLE : View.INVISIBLE);
        // Clearing the listener matters because a recycled holder may still carry one from a
        // clickable row; the position is read at tap time.
        holder.itemView.setOnClickListener(clickable ? v -> listener.onProfileRowClick(holder.getAdapterPosition()) : null);
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final ProfileRowBinding binding;

        public RowHolder(ProfileRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
