/*
 * Backs a grid with one cell per BackdropCatalog value, in declaration order; getItem and
 * getItemId both return that value's drawable resource id.
 */
package app.transactions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.backdrop.BackdropCatalog;

import com.cymelia.epc.way2go.R;

/**
 * Grid adapter that shows one cell per {@link BackdropCatalog} image.
 */
public final class ImageGridAdapter extends BaseAdapter {
	/**
	 * Must be assigned before the first getView call, since every call inflates a cell with it.
	 */
	public LayoutInflater inflater;

	@Override
	public int getCount() {
		return BackdropCatalog.values().length;
	}

	@Override
	public Object getItem(int position) {
		return BackdropCatalog.values()[position].drawableRes;
	}

	@Override
	public long getItemId(int position) {
		return BackdropCatalog.values()[position].drawableRes;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    View itemView = inflater.inflate(R.layout.gridview_image_item, null);

		if (convertView == null) {
            var imageView = (ImageView) itemView.findViewById(R.id.image_view);
            imageView.setImageResource(BackdropCatalog.values()[position].drawableRes);
			// CENTER draws the image at its own size in the middle of the cell, without scaling it
			// to fit.
			imageView.setScaleType(ImageView.ScaleType.CENTER);
			convertView = itemView;
		}
		
		return convertView;
	} 
}
