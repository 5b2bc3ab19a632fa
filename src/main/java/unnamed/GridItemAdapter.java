/*
 * Supplies square image cells for the grid's ItemData entries, taken from the grid view's image
 * item list. Each cell centres an image fetched from a scaled URL and runs a click listener for
 * that entry. GridListRefresher replaces the list and notifies the adapter for later pages.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.component.MyGridImageView;
import cn.zhui.client3171301.view.CListGridView;

import java.util.ArrayList;

public final class GridItemAdapter extends BaseAdapter {
	final CListGridView view;
	/**
	 * Package visible so GridListRefresher can replace it before calling notifyDataSetChanged.
	 */
	ArrayList items;
	private BaseActivity activity;

	GridItemAdapter(CListGridView view, BaseActivity activity) {
		this.view = view;
		this.items = CListGridView.getImageItems(view);
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MyGridImageView imageView = null;
		if (convertView == null) {

			// A null entry with no recycled view yields a null cell.
			if (this.items.get(position) == null)
				return imageView;
			imageView = new MyGridImageView(this.activity, true);
			imageView.setLayoutParams(new AbsListView.LayoutParams(
					CListGridView.getItemSize(this.view), CListGridView
							.getItemSize(this.view)));
			imageView.setAdjustViewBounds(false);
			// CENTER draws the image at its own size in the middle of the cell, without scaling
			// it.
			imageView.setScaleType(ImageView.ScaleType.CENTER);
		} else {
			// A recycled cell keeps its size and scale type; only the image and click listener
			// change below.
			imageView = (MyGridImageView) convertView;
		}

		ItemData image = (ItemData) this.items.get(position);
		// Only the item size is given to the URL builder, and the loader gets 0 as the height,
		// unlike GridImageAdapter which passes the size twice.
		activity.imageLoader.loadImage(this.activity, OrderApi.getScaledImageUrl(
				this.activity, image.imageUrl, CListGridView
						.getItemSize(this.view)), imageView,
				this.activity.defaultDrawable,
				CListGridView.getItemSize(view), 0, null, 0);

		imageView.setClickable(true);
		// Setting the listener on every bind keeps recycled cells tied to the entry now shown.
		imageView.setOnClickListener(new GridItemCellClickListener(this, image));
		return imageView;
	}
}
