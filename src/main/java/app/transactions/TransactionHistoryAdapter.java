/*
 * Feeds a RecyclerView with a transaction history list: an optional header row with the account
 * summary, card lock controls and a banner, then one row per transaction or a single empty-state
 * row, and always a fee summary row last. Callers push data through setTransactions,
 * setAccountSummary and updateBanner, and each of them refreshes the whole list. View types are
 * layout resource ids: getItemViewType picks one per position, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder fills it. The header's lock views are kept in adapter
 * fields so that setCardLocked can change them directly. The banner is fetched with Picasso unless
 * an already loaded banner view is available.
 */
package app.transactions;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import listeners.FieldClickListener;
import app.ui2.AppConstants;
import app.ui2.DialogHost;

import app.install.b_2;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.model.AccountSummaryInfo;
import com.cymelia.epc.way2go.model.Balance;
import com.cymelia.epc.way2go.model.TransactionHistoryInfo;
import com.cymelia.epc.way2go.model.v2.BannerImage;
import com.cymelia.epc.way2go.model.v2.BannerLanguage;

import java.util.List;

public final class TransactionHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Header data. Together with banner it decides whether position 0 is a header row: only when
     * both are null is there no header, and transactions then start at position 0.
     */
    public AccountSummaryInfo accountSummary;

    public Context context;

    public BannerLanguage banner;

    /**
     * Used by loadBanner to fetch the banner, so it must be set before a banner is bound.
     */
    public Picasso imageLoader;

    /**
     * When non-null, its bitmap is copied into the header instead of fetching the banner again, so
     * its drawable is expected to be a BitmapDrawable.
     */
    public ImageView bannerImageView;

    /**
     * Null and empty arrays are treated alike: both produce one empty-state row instead of
     * transaction rows.
     */
    public TransactionHistoryInfo[] transactions;

    public TransactionListener listener;

    /**
     * Derived in setTransactions. It decides whether the empty-state row shows the no-transactions
     * text or stays blank.
     */
    public boolean hasNoTransactions;

    public int pendingPosition;

    public DialogHost settings;

    /**
     * These four lock views belong to the most recently created header row. They are set in
     * onCreateViewHolder and written by both onBindViewHolder and setCardLocked.
     */
    public ImageView lockUnlockImageView;

    public FrameLayout cardDisableLayout;

    public TextView lockUnlockTextView;

    public TextView cardLockedTextView;

    @Override
    public final int getItemCount() {
        int i = 2;
        if (this.accountSummary == null && this.banner == null) {
            i = 1;
        }
        TransactionHistoryInfo[] transactionHistoryInfoArr = this.transactions;
        return (transactionHistoryInfoArr == null || transactionHistoryInfoArr.length == 0) ? i + 1 : i + transactionHistoryInfoArr.length;
    }

    @Override
    public final int getItemViewType(int i) {
        if (i == getItemCount() - 1) {
            return R.layout.list_transactions_fee_summary;
        }
        // Position 0 is the header when there is summary or banner data. Otherwise it is already
        // the first transaction or the empty-state row.
        if (i <= 0) {
            if (this.accountSummary == null && this.banner == null) {
                TransactionHistoryInfo[] transactionHistoryInfoArr = this.transactions;
                if (transactionHistoryInfoArr != null && transactionHistoryInfoArr.length != 0) {
                    return R.layout.transaction_history_item_cell;
                }
                return R.layout.list_empty_view;
            }
            return R.layout.transaction_history_header;
        }
        TransactionHistoryInfo[] transactionHistoryInfoArr2 = this.transactions;
        if (transactionHistoryInfoArr2 != null && transactionHistoryInfoArr2.length != 0) {
            return R.layout.transaction_history_item_cell;
        }
        return R.layout.list_empty_view;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof DetailViewHolder) {
            final DetailViewHolder detailViewHolder = (DetailViewHolder) viewHolder;
            // With no summary, the header is blanked but the banner is still loaded, since the
            // header can exist because of the banner alone.
            if (this.accountSummary == null) {
                detailViewHolder.titleView.setText("");
                detailViewHolder.valueView.setText("");
                detailViewHolder.subtitleView.setText("");
                detailViewHolder.statusView.setText("");
                loadBanner(detailViewHolder);
                return;
            }
            detailViewHolder.titleView.setText(this.context.getString(R.string.transactions_balance));
            detailViewHolder.valueView.setText(this.accountSummary.getProgramName() != null ? this.accountSummary.getProgramName() : "");
            Balance[] balance = this.accountSummary.getBalance();
            TextView textView = detailViewHolder.statusView;
            TextView textView2 = detailViewHolder.subtitleView;
            // Only the first Balance entry is shown. A null or empty array blanks the card number
            // and the balance.
            if (balance != null && balance.length > 0) {
                Balance balance2 = balance[0];
                textView2.setText(balance2.getCardNbr() != null ? balance2.getCardNbr() : "");
                textView.setText(balance2.getBalance() != null ? balance2.getBalance() : "");
            } else {
                textView2.setText("");
                textView.setText("");
            }
            // These two texts are joined with a single space and handed to the lock click
            // listener: the first is the locked text and the second is the unlocked text.
            String valueOf = String.valueOf(new StringBuilder(this.context.getString(R.string.card_locked_desc)).append(" ").append(this.context.getString(R.string.transactions_descLockExtended)));
            String valueOf2 = String.valueOf(new StringBuilder(this.context.getString(R.string.card_unlocked_desc)).append(" ").append(this.context.getString(R.string.transactions_descUnlockExtended)));
            // Lock controls appear only when the "isCardSuspend" flag in the "EPC" preferences is
            // true. Otherwise they are hidden.
            if (this.context.getSharedPreferences("EPC", 0).getBoolean("isCardSuspend", false)) {
                this.lockUnlockImageView.setVisibility(View.VISIBLE);
                this.lockUnlockTextView.setVisibility(View.VISIBLE);
                // Lock state is decided from the first balance's status id. A status id of "21"
                // shows the lock icon and the disable overlay, and any other value, including
                // null, shows the unlocked state.
                if (this.accountSummary != null && balance != null && balance.length > 0) {
                    Balance balance3 = balance[0];
                    // While AppConstants.skipCardStatusUpdate is true, the lock views keep
                    // whatever state they already had, such as one set by setCardLocked.
                    if (!AppConstants.skipCardStatusUpdate) {
                        if (balance3.getStatusId() == null || !balance3.getStatusId().equals("21")) {
                            this.lockUnlockImageView.setImageResource(R.drawable.ic_unlock);
                            this.cardDisableLayout.setVisibility(View.GONE);
                            this.lockUnlockTextView.setText(R.string.popup_cardLocked_title);
                            this.cardLockedTextView.setVisibility(View.GONE);
                        } else {
                            this.lockUnlockImageView.setImageResource(R.drawable.ic_lock);
                            this.cardDisableLayout.setVisibility(View.VISIBLE);
                            this.lockUnlockTextView.setText(R.string.card_unlock_title);
                            this.cardLockedTextView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                this.lockUnlockImageView.setVisibility(View.GONE);
                this.lockUnlockTextView.setVisibility(View.GONE);
            }
            // The click listener is attached even when the lock controls are hidden.
            this.lockUnlockImageView.setOnClickListener(new CardLockClickListener(this, valueOf, valueOf2));
            loadBanner(detailViewHolder);
        } else if (viewHolder instanceof CardViewHolder) {
            CardViewHolder cardViewHolder = (CardViewHolder) viewHolder;
            // Without a header row the first transaction starts at position 0.
            int i2 = this.accountSummary == null && this.banner == null ? i : i - 1;
            final TransactionHistoryInfo transactionHistoryInfo = this.transactions[i2];
            cardViewHolder.itemView.setOnClickListener(new TransactionRowClickListener(this, i, transactionHistoryInfo, cardViewHolder));
            String merchant = transactionHistoryInfo.getMerchant() != null ? transactionHistoryInfo.getMerchant() : "";
            // Runs of whitespace collapse to a single space, so "  ACME   STORE " becomes " ACME
            // STORE ". A merchant made only of whitespace becomes " ", which the next check treats
            // as empty.
            String trim = merchant.replaceAll("\\s++", " ");
            // A blank merchant falls back to the transaction type, with the program short
            // description appended directly when there is one.
            if (trim.length() == 0 || trim.equals(" ")) {
                if (transactionHistoryInfo.getProgramShortDesc() != null) {
                    merchant = new StringBuilder(String.valueOf(transactionHistoryInfo.getTransactionType())).append(transactionHistoryInfo.getProgramShortDesc()).toString();
                } else {
                    merchant = transactionHistoryInfo.getTransactionType();
                }
                trim = merchant.replaceAll("\\s++", " ");
            }
            // Titles longer than 25 characters are cut to 25 and get "..." added, so a
            // 30-character name shows as 28 characters.
            if (trim.length() > 25) {
                trim = new StringBuilder(trim.substring(0, 25)).append("...").toString();
            }
            cardViewHolder.titleView.setText(trim);
            String datePosted = transactionHistoryInfo.getDatePosted() != null ? transactionHistoryInfo.getDatePosted() : "";
            cardViewHolder.subtitleView.setText(datePosted);
            String amount = transactionHistoryInfo.getAmount() != null ? transactionHistoryInfo.getAmount() : "";
            TextView textView = cardViewHolder.valueView;
            textView.setText(amount);
            // Only amounts containing "-$", such as "-$12.50", are drawn in the negative colour.
            // All other amounts use the positive colour.
            if (amount.contains("-$")) {
                textView.setTextColor(this.context.getColor(R.color.negativeRedColor));
            } else {
                textView.setTextColor(this.context.getColor(R.color.positiveBlackColor));
            }
            String status = transactionHistoryInfo.getStatus() != null ? transactionHistoryInfo.getStatus() : "";
            TextView textView2 = cardViewHolder.footerView;
            ImageView imageView = cardViewHolder.iconView;
            // The checks run in order, so the pending status or type ids 6314 and 6315 take
            // precedence over the cleared ids 1150 and 5011 and the rejected id 6317. Each branch
            // sets the footer, amount and icon visibility, so a recycled row cannot keep another
            // row's status.
            if (status.equalsIgnoreCase("pending") || "6314".equalsIgnoreCase(transactionHistoryInfo.getTransactionTypeId()) || "6315".equalsIgnoreCase(transactionHistoryInfo.getTransactionTypeId())) {
                textView2.setText(this.context.getString(R.string.transactions_status_pending));
                textView2.setTextColor(this.context.getColor(R.color.mediumGrayColor));
                textView2.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                return;
            } else if ("1150".equalsIgnoreCase(transactionHistoryInfo.getTransactionTypeId()) || "5011".equalsIgnoreCase(transactionHistoryInfo.getTransactionTypeId())) {
                textView2.setText(this.context.getString(R.string.transactions_status_cleared));
                textView2.setTextColor(this.context.getColor(R.color.validationClearedColor));
                textView2.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                return;
            } else if ("6317".equalsIgnoreCase(transactionHistoryInfo.getTransactionTypeId())) {
                textView2.setText(this.context.getString(R.string.transactions_status_rejected));
                textView2.setTextColor(this.context.getColor(R.color.negativeRedColor));
                textView2.setVisibility(View.VISIBLE);
                // Rejected rows hide the amount and show the icon view in its place.
                textView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                return;
            } else {
                // Any other type id shows no status label.
                textView2.setText("");
                textView2.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                return;
            }
        } else if (viewHolder instanceof SimpleViewHolder) {
            SimpleViewHolder simpleViewHolder = (SimpleViewHolder) viewHolder;
            // The empty-state row also appears before data arrives. In that case hasNoTransactions
            // is false, so the row stays blank.
            if (this.hasNoTransactions) {
                simpleViewHolder.titleView.setText(this.context.getString(R.string.transactions_noTransactions));
            } else {
                simpleViewHolder.titleView.setText("");
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        // A partial bind happens only for a transaction row whose first payload element is a
        // Boolean. That value toggles the row's selected state without rebinding its text. Every
        // other case falls back to a full bind.
        if (!(viewHolder instanceof CardViewHolder) || list.isEmpty() || !(list.get(0) instanceof Boolean)) {
            onBindViewHolder(viewHolder, i);
            return;
        }
        CardViewHolder cardViewHolder = (CardViewHolder) viewHolder;
        boolean booleanValue = ((Boolean) list.get(0)).booleanValue();
        cardViewHolder.rowLayout.setSelected(booleanValue);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        if (i == R.layout.transaction_history_header) {
            View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.transaction_history_header, recyclerView, false);
            DetailViewHolder detailViewHolder = new DetailViewHolder(inflate);
            detailViewHolder.titleView = (TextView) inflate.findViewById(R.id.transaction_fixed_textView);
            detailViewHolder.valueView = (TextView) inflate.findViewById(R.id.transaction_program_name_textView);
            detailViewHolder.subtitleView = (TextView) inflate.findViewById(R.id.transaction_card_number_textView);
            detailViewHolder.statusView = (TextView) inflate.findViewById(R.id.transaction_balance_textView);
            detailViewHolder.iconView = (ImageView) inflate.findViewById(R.id.banner);
            // The lock views are stored on the adapter rather than on the holder, so a newly
            // created header replaces the references that setCardLocked will use.
            this.lockUnlockImageView = (ImageView) inflate.findViewById(R.id.lockUnlockImageView);
            this.cardDisableLayout = (FrameLayout) inflate.findViewById(R.id.cardDisable);
            this.lockUnlockTextView = (TextView) inflate.findViewById(R.id.lockUnlockTxt);
            this.cardLockedTextView = (TextView) inflate.findViewById(R.id.cardLockedText);
            return detailViewHolder;
        } else if (i == R.layout.transaction_history_item_cell) {
            View inflate2 = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.transaction_history_item_cell, recyclerView, false);
            CardViewHolder cardViewHolder = new CardViewHolder(inflate2);
            cardViewHolder.rowLayout = (RelativeLayout) inflate2.findViewById(R.id.transaction_detail_cell);
            cardViewHolder.titleView = (TextView) inflate2.findViewById(R.id.transaction_merchant_textView);
            cardViewHolder.subtitleView = (TextView) inflate2.findViewById(R.id.transaction_date_textView);
            cardViewHolder.valueView = (TextView) inflate2.findViewById(R.id.transaction_amount_textView);
            cardViewHolder.footerView = (TextView) inflate2.findViewById(R.id.transaction_status_textView);
            cardViewHolder.iconView = (ImageView) inflate2.findViewById(R.id.regected_image);
            return cardViewHolder;
        } else if (i == R.layout.list_transactions_fee_summary) {
            // The fee summary layout is inflated as is, and onBindViewHolder binds nothing into
            // it.
            return new EmptyViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.list_transactions_fee_summary, recyclerView, false));
        } else {
            View inflate3 = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.list_empty_view, recyclerView, false);
            SimpleViewHolder simpleViewHolder = new SimpleViewHolder(inflate3);
            simpleViewHolder.titleView = (TextView) inflate3.findViewById(R.id.list_empty_text_view);
            // setMinimumHeight takes pixels, so the empty-state row is at least 150 px tall on any
            // screen density.
            simpleViewHolder.titleView.setMinimumHeight(150);
            return simpleViewHolder;
        }
    }

    public final void loadBanner(final DetailViewHolder detailViewHolder) {
        // Without a banner, nothing is loaded and no click listener is attached, so the banner
        // view keeps its previous image.
        if (this.banner == null) {
            return;
        }
        detailViewHolder.iconView.setOnClickListener(new FieldClickListener(12, this));
        ImageView imageView = this.bannerImageView;
        ImageView imageView2 = detailViewHolder.iconView;
        // A banner that was already loaded once is reused instead of being requested again.
        if (imageView != null) {
            imageView2.setImageBitmap(((BitmapDrawable) imageView.getDrawable()).getBitmap());
            return;
        }
        // The base URL comes from the "way2go.banner.url" system property, falling back to the
        // built-in default. It is joined to the banner's image file path with a "/".
        String format = String.format("%s/%s", System.getProperty("way2go.banner.url", "https://www.cardbanners.example/"), this.banner.getImageFileURL());
        Picasso imageLoader = this.imageLoader;
        RequestCreator requestCreator;
        if (format == null) {
            requestCreator = imageLoader.load((Uri) null);
        } else {
            if (format.trim().length() == 0) {
                throw new IllegalArgumentException("Path must not be empty.");
            }
            requestCreator = imageLoader.load(Uri.parse(format));
        }
        b_2 callback = new b_2(this, 4, imageView2);
        // The load must start on the main thread.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Method call should happen from the main thread.");
        }
        // Picasso loads the image into the header's banner view and then reports the result to the
        // callback.
        requestCreator.into(imageView2, callback);
    }

    public final void setTransactions(TransactionHistoryInfo[] transactions) {
        // hasNoTransactions is recomputed with each new array, so it always matches the current
        // data. The full refresh is needed because the row count and the view types both depend on
        // the array.
        this.transactions = transactions;
        this.hasNoTransactions = transactions == null || transactions.length == 0;
        notifyDataSetChanged();
    }

    public final void setAccountSummary(AccountSummaryInfo accountSummary) {
        this.accountSummary = accountSummary;
        notifyDataSetChanged();
    }

    public final void updateBanner(BannerImage bannerImage, BannerLanguage banner) {
        // Only the language banner is kept. Setting it can add a header row, which shifts every
        // transaction row down by one, so the whole list is refreshed.
        this.banner = banner;
        notifyDataSetChanged();
    }

    public final void setCardLocked(boolean z) {
        // This applies the same locked and unlocked states as the status check in
        // onBindViewHolder. It uses the header views captured in onCreateViewHolder, so a header
        // row must have been created before it is called.
        if (z) {
            this.cardDisableLayout.setVisibility(View.VISIBLE);
            this.lockUnlockImageView.setImageResource(R.drawable.ic_lock);
            this.lockUnlockTextView.setText(R.string.card_unlock_title);
            this.cardLockedTextView.setVisibility(View.VISIBLE);
            return;
        }
        this.cardDisableLayout.setVisibility(View.GONE);
        this.lockUnlockImageView.setImageResource(R.drawable.ic_unlock);
        this.lockUnlockTextView.setText(R.string.popup_cardLocked_title);
        this.cardLockedTextView.setVisibility(View.GONE);
    }
}
