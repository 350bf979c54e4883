package app.install;

import android.widget.ImageView;

import app.transactions.TransactionHistoryAdapter;

import com.squareup.picasso.Callback;

/**
 * Picasso callback of the home screen's banner (mode 4): once loaded, the banner view is kept in
 * the adapter (p) so later binds reuse it instead of loading again. A failed load keeps nothing.
 */
public final class b_2 implements Callback {
	public final int mode;
	public final Object o;
	public final Object p;

	public b_2(Object p, int mode, Object o) {
		this.p = p;
		this.mode = mode;
		this.o = o;
	}

	@Override
	public final void onSuccess() {
		((TransactionHistoryAdapter) this.p).bannerImageView = (ImageView) this.o;
	}

	@Override
	public final void onError(Exception e) {
	}
}
