/*
 * Fills one row per entry of the charges array, using the two text views that onCreateViewHolder
 * looks up once and stores in each ChargeViewHolder. During binding, a missing or empty
 * description becomes the "--" placeholder and a missing or empty charge becomes "$0.00".
 */
package app.transactions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.AppConstants;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.model.AncillaryCharges;

/**
 * Adapter for the list of ancillary charges shown in the transaction detail.
 */
public final class AncillaryChargesAdapter extends RecyclerView.Adapter<ChargeViewHolder> {
    /**
     * Must be assigned before the list is laid out, because getItemCount reads its length
     * directly.
     */
    public AncillaryCharges[] charges;

    @Override
    public int getItemCount() { return charges.length; }

    @Override
    public void onBindViewHolder(ChargeViewHolder holder, int position) {
        var nameTextView = holder.nameView;
        var charges = this.charges;

        if (charges != null && charges.length > 0) {
            String description = charges[position].getDescription() != null ? charges[position].getDescription() : "";

            if (!description.isEmpty()) {
                nameTextView.setText(charges[position].getDescription() + ":");
            } else {
                var placeholder = AppConstants.PLACEHOLDER;
                nameTextView.setText("--");
            }

            String charge = charges[position].getCharge() != null ? charges[position].getCharge() : "";
            var valueTextView = holder.valueView;
            if (!charge.isEmpty()) {
                // The charge string is parsed as a double and printed with two decimals, so "3.5"
                // shows as "$3.50". Text that is not a number makes parseDouble throw
                // NumberFormatException.
                valueTextView.setText("$" + String.format("%.2f", Double.parseDouble(charges[position].getCharge())));
            } else {
                valueTextView.setText("$0.00");
            }
        }
    }

    @Override
    public ChargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tdancillary_chargelist_layout, parent, false);
        ChargeViewHolder holder = new ChargeViewHolder(view);
        holder.nameView = view.findViewById(R.id.transaction_detail_name_textView);
        holder.valueView = view.findViewById(R.id.transaction_detail_value_textView);
        var rowLayout = (RelativeLayout)view.findViewById(R.id.rr_detail_cell_row);

        return holder;
    }
}
