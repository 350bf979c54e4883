/*
 * Shows one transaction as a fixed six-row list. Position 0 is a header built from the merchant,
 * transaction type, amount and status. Positions 1 to 5 reuse one cell layout for location,
 * transaction date, date posted, confirmation number and the ancillary charges. The view type is
 * the layout resource id itself, so onCreateViewHolder picks the header or cell layout from it.
 * Header binding sets alternateRows, which picks the background of rows 1 to 4. Every cell bind
 * first restores the value style captured from a fresh cell, because row 5 changes it.
 */
package app.transactions;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.AppConstants;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.model.AncillaryCharges;
import com.cymelia.epc.way2go.model.TransactionHistoryInfo;

/**
 * Adapter for the transaction detail list. Six rows: the header, then
 * location, transaction date, date posted, confirmation number and the
 * ancillary charges, which are shown in a nested list.
 */
public final class TransactionDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * While this is null the list has no rows, so binding never sees a null transaction.
     */
    public TransactionHistoryInfo transaction;
    /**
     * Supplies the strings and colours for every bind, so it must be set before the first bind.
     */
    public Context context;
    /**
     * Chooses which of the two backgrounds rows 1 to 4 get; header binding sets it to true in both
     * of its branches.
     */
    public boolean alternateRows;
    /**
     * Only decides whether row 5 shows the charges block; the nested list itself is filled from
     * the transaction's own ancillary charges array.
     */
    public AncillaryCharges[] ancillaryCharges;

    // Value text style of a freshly inflated cell, restored on each cell bind.
    private Typeface defaultValueTypeface;
    private ColorStateList defaultValueColors;

    /**
     * Returns 6 for any non-null transaction, whatever it contains; row 5 hides its views instead
     * of being left out.
     */
    @Override
    public int getItemCount() { return transaction == null ? 0 : 6; }

    /**
     * Returns a layout id, which onCreateViewHolder compares against to choose the layout to
     * inflate.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? R.layout.transaction_detail_header : R.layout.transaction_detail_cell;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and cell holders are told apart by class, which follows from the view type chosen
        // for each position.
        boolean isHeaderRow = holder instanceof TransactionHeaderViewHolder;
        var transaction = this.transaction;
        var context = this.context;

        if (isHeaderRow) {
            var header = (TransactionHeaderViewHolder) holder;
            header.amountLabelView.setText(context.getString(R.string.transactions_transactionAmount));

            String merchant = transaction.getMerchant() != null ? transaction.getMerchant() : "";

            // The possessive pattern collapses each whitespace run to one space, so "A   B"
            // becomes "A B". It does not trim, so a value made only of whitespace becomes " " and
            // is shown instead of "--".
            merchant = merchant.replaceAll("\\s++", " ");
            if (!merchant.isEmpty()) {
                // Both branches set this flag and colour the two header rows the same way; only
                // the merchant text differs.
                alternateRows = true;
                header.merchantRow.setVisibility(View.VISIBLE);
                header.merchantRow.setBackgroundColor(context.getColor(R.color.lightGreenBackground));
                header.merchantView.setText(merchant);
                header.transactionTypeRow.setBackgroundColor(context.getColor(R.color.whiteColor));
            } else {
                alternateRows = true;
                header.merchantRow.setVisibility(View.VISIBLE);
                header.merchantRow.setBackgroundColor(context.getColor(R.color.lightGreenBackground));

                var placeholder = AppConstants.PLACEHOLDER;
                header.merchantView.setText("--");
                header.transactionTypeRow.setBackgroundColor(context.getColor(R.color.whiteColor));
            }

            String transactionType = transaction.getTransactionType() != null ? transaction.getTransactionType() : "";
            // The program description is appended with no separator, and only when the type itself
            // is present. A null type with a description still gives the placeholder.
            if (transaction.getTransactionType() != null && transaction.getProgramShortDesc() != null) {
                transactionType += transaction.getProgramShortDesc();
            }

            transactionType = transactionType.replaceAll("\\s++", " ");
            if (!transactionType.isEmpty()) {
                header.transactionTypeView.setText(transactionType);
            } else {
                var placeholder = AppConstants.PLACEHOLDER;
                header.transactionTypeView.setText("--");
            }

            // The amount is shown as given and must not be null, since contains is called on it.
            // Text containing "-$", such as "-$12.50", turns red; anything else turns black.
            header.amountView.setText(transaction.getAmount());
            if (transaction.getAmount().contains("-$")) {
                header.amountView.setTextColor(context.getColor(R.color.negativeRedColor));
            } else {
                header.amountView.setTextColor(context.getColor(R.color.positiveBlackColor));
            }

            String status = transaction.getStatus() != null ? transaction.getStatus() : "";
            // Checked in order: a "pending" status in any case, or either of the first two type
            // ids, means pending; then the cleared ids, then the rejected id; anything else blanks
            // the text. The pending branch leaves the text colour as it was.
            if (status.equalsIgnoreCase("pending") || "6314".equalsIgnoreCase(transaction.getTransactionTypeId()) || "6315".equalsIgnoreCase(transaction.getTransactionTypeId())) {
                header.statusView.setText(context.getString(R.string.transactions_status_pending));
            } else if ("1150".equalsIgnoreCase(transaction.getTransactionTypeId()) || "5011".equalsIgnoreCase(transaction.getTransactionTypeId())) {
                header.statusView.setText(context.getString(R.string.transactions_status_cleared));
                header.statusView.setTextColor(context.getColor(R.color.validationClearedColor));
            } else if ("6317".equalsIgnoreCase(transaction.getTransactionTypeId())) {
                header.statusView.setText(context.getString(R.string.transactions_status_rejected));
                header.statusView.setTextColor(context.getColor(R.color.negativeRedColor));
            } else {
                header.statusView.setText("");
            }
        } else {
            var holder2 = (TransactionCellViewHolder) holder;
            TextView nameView = holder2.nameView;
            TextView valueView = holder2.valueView;
            RelativeLayout rowLayout = holder2.rowLayout;
            RecyclerView ancillaryList = holder2.ancillaryList;

            // A recycled cell may have come from row 5, which hides these views or restyles the
            // value. Visibility and the saved typeface and colours are therefore put back before
            // each row is bound.
            nameView.setVisibility(View.VISIBLE);
            valueView.setVisibility(View.VISIBLE);
            valueView.setTypeface(defaultValueTypeface);
            valueView.setTextColor(defaultValueColors);

            // Positions 1 to 4 end by hiding the nested list. Their backgrounds alternate: with
            // alternateRows true, rows 1 and 3 are light green and rows 2 and 4 are white, and the
            // reverse while it is false.
            switch (position) {
                case 1:
                    nameView.setText(context.getString(R.string.transactions_location));
                    String location = transaction.getLocation() != null ? transaction.getLocation() : "";

                    location = location.replaceAll("\\s++", " ");
                    if (!location.isEmpty()) {
                        valueView.setText(location);
                    } else {
                        var placeholder2 = AppConstants.PLACEHOLDER;
                        valueView.setText("--");
                    }

                    if (alternateRows) {
                        rowLayout.setBackgroundColor(context.getColor(R.color.lightGreenBackground));
                    } else {
                        rowLayout.setBackgroundColor(context.getColor(R.color.whiteColor));
                    }

                    ancillaryList.setVisibility(View.GONE);
                    break;
                case 2:
                    nameView.setText(context.getString(R.string.transactions_transactionDate));
                    // Unlike the location, the dates and the confirmation number are shown without
                    // whitespace collapsing.
                    String transactionDate = transaction.getTransactionDate() != null ? transaction.getTransactionDate() : "";
                    if (!transactionDate.isEmpty()) {
                        valueView.setText(transactionDate);
                    } else {
                        var placeholder3 = AppConstants.PLACEHOLDER;
                        valueView.setText("--");
                    }

                    if (alternateRows) {
                        rowLayout.setBackgroundColor(context.getColor(R.color.whiteColor));
                    } else {
                        rowLayout.setBackgroundColor(context.getColor(R.color.lightGreenBackground));
                    }

                    ancillaryList.setVisibility(View.GONE);
                    break;
                case 3:
                    nameView.setText(context.getString(R.string.transactions_datePosted));
                    String datePosted = transaction.getDatePosted() != null ? transaction.getDatePosted() : "";
                    if (!datePosted.isEmpty()) {
                        valueView.setText(datePosted);
                    } else {
                        var placeholder4 = AppConstants.PLACEHOLDER;
                        valueView.setText("--");
                    }

                    if (alternateRows) {
                        rowLayout.setBackgroundColor(context.getColor(R.color.lightGreenBackground));
                    } else {
                        rowLayout.setBackgroundColor(context.getColor(R.color.whiteColor));
                    }

                    ancillaryList.setVisibility(View.GONE);
                    break;
                case 4:
                    nameView.setText(context.getString(R.string.transactions_confirmationNumber));
                    String confirmationNumber = transaction.getConfirmationNumber() != null ? transaction.getConfirmationNumber() : "";
                    if (!confirmationNumber.isEmpty()) {
                        valueView.setText(transaction.getConfirmationNumber());
                    } else {
                        var placeholder5 = AppConstants.PLACEHOLDER;
                        valueView.setText("--");
                    }

                    if (alternateRows) {
                        rowLayout.setBackgroundColor(context.getColor(R.color.whiteColor));
                    } else {
                        rowLayout.setBackgroundColor(context.getColor(R.color.lightGreenBackground));
                    }

                    ancillaryList.setVisibility(View.GONE);
                    break;
                case 5:
                    // Shows the charges block only when the ancillaryCharges field holds at least
                    // one entry. Otherwise the row's texts and nested list are all hidden, leaving
                    // the row blank.
                    if (transaction != null && (ancillaryCharges != null) && ancillaryCharges.length > 0) {
                        nameView.setText(context.getString(R.string.transactions_ancillary_charge_header));
                        // In this row the value column carries the amount heading, drawn in
                        // normal-weight medium gray instead of the cell's default style.
                        valueView.setText(context.getString(R.string.transactions_transactionAmount));
                        valueView.setTypeface(null, Typeface.NORMAL);
                        int mediumGrayColor = ContextCompat.getColor(context, R.color.mediumGrayColor);

                        valueView.setTextColor(mediumGrayColor);
                        ancillaryList.setVisibility(View.VISIBLE);
                        // A new layout manager and a new AncillaryChargesAdapter are attached on
                        // every bind of this row, replacing any from an earlier bind.
                        ancillaryList.setHasFixedSize(true);
                        ancillaryList.setLayoutManager(new LinearLayoutManager(context));

                        // This array must be non-null, since the nested adapter reads its length
                        // when the list is laid out.
                        var ancillaryArray = transaction.getAncillaryCharges();
                        AncillaryChargesAdapter adapter = new AncillaryChargesAdapter();

                        adapter.charges = ancillaryArray;
                        ancillaryList.setAdapter(adapter);
                        rowLayout.setBackgroundColor(context.getColor(R.color.lightGreenBackground));
                    } else {
                        nameView.setVisibility(View.GONE);
                        valueView.setVisibility(View.GONE);
                        ancillaryList.setVisibility(View.GONE);
                    }

                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType, so any value other than the header
        // layout gets a cell.
        if (viewType == R.layout.transaction_detail_header) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_detail_header, parent, false);
            TransactionHeaderViewHolder holder = new TransactionHeaderViewHolder(view);

            // The header's label, merchant, type, amount and status views and its two coloured
            // rows are looked up once here and reused on every bind.
            holder.amountLabelView = view.findViewById(R.id.transaction_detail_amount_textView);
            holder.merchantView = view.findViewById(R.id.transaction_detail_merchant_textView);
            holder.transactionTypeView = view.findViewById(R.id.transaction_detail_transtype_textView);
            holder.amountView = view.findViewById(R.id.transaction_detail_amount_value_textView);
            holder.statusView = view.findViewById(R.id.transaction_detail_status_textView);
            holder.merchantRow = view.findViewById(R.id.rr_merchant);
            holder.transactionTypeRow = view.findViewById(R.id.rr_transaction_type);

            return holder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_detail_cell, parent, false);
            TransactionCellViewHolder holder = new TransactionCellViewHolder(view);

            holder.nameView = view.findViewById(R.id.transaction_detail_name_textView);
            holder.valueView = view.findViewById(R.id.transaction_detail_value_textView);
            holder.rowLayout = view.findViewById(R.id.rr_detail_cell_row);
            holder.ancillaryList = view.findViewById(R.id.rv_ancilary);
            // Captured from each newly inflated cell before any bind restyles it, so each capture
            // takes the value view's style as the layout defines it.
            defaultValueTypeface = holder.valueView.getTypeface();
            defaultValueColors = holder.valueView.getTextColors();

            return holder;
        }
    }
}
