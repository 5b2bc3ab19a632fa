/*
 * Supplies square image cells for the grid's ListItem entries. Each cell loads its item's image at
 * the grid's item size and runs a click listener for that item. The list starts as the grid view's
 * grid item list; GridListRefresher replaces it and notifies the adapter for later pages.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.component.MyGridImageView;
import cn.zhui.client3171301.view.CListGridView;

import java.util.ArrayList;

public final class GridImageAdapter extends BaseAdapter {
	private CListGridView view;
	/**
	 * Package visible so GridListRefresher can replace it before calling notifyDataSetChanged.
	 */
	ArrayList items;
	BaseActivity activity;

	GridImageAdapter(CListGridView view, BaseActivity activity) {
		this.view = view;
		this.items = CListGridView.getGridItems(view);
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
		ListItem item = (ListItem) this.items.get(position);
		if (convertView == null) {
			// A null entry with no recycled view yields a null cell.
			if (item == null)
				return imageView;
			imageView = new MyGridImageView(this.activity, true);
			imageView.setLayoutParams(new AbsListView.LayoutParams(
					CListGridView.getItemSize(this.view), CListGridView
							.getItemSize(this.view)));
			imageView.setAdjustViewBounds(false);
		} else {
			// A recycled cell keeps the size it was created with; only its image and click
			// listener are replaced below.
			imageView = (MyGridImageView) convertView;
		}

		// The item size is passed as both width and height, so the requested image matches the
		// square cell.
		this.activity.imageLoader.loadImage(this.activity, OrderApi
				.buildImageUrl(this.activity, item.imageUrl, CListGridView
						.getItemSize(this.view), CListGridView
						.getItemSize(this.view)), imageView,
				this.activity.defaultDrawable,
				CListGridView.getItemSize(view),
				CListGridView.getItemSize(view), null, 0);
		imageView.setClickable(true);
		// A new listener is set on every bind, so a recycled cell always acts on its current item.
		imageView.setOnClickListener(new GridImageClickListener(this, item));
		return imageView;
	}
}
