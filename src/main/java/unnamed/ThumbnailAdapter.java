/*
 * Adapter that turns each thumbnail item into a square ImageView one eighth of the screen width on
 * a side, loads the item's image at that size and attaches a ThumbnailClickListener for the item.
 * A new ImageView is made on every call, so the convertView is never reused; a null item returns
 * the convertView unchanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3171301.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class ThumbnailAdapter extends BaseAdapter {
	private ArrayList items;
	/**
	 * Package-visible so ThumbnailClickListener can reach the page's activity.
	 */
	final WeShopDetailPageView pageView;

	public ThumbnailAdapter(WeShopDetailPageView detailPageView, ArrayList arrayList) {
		this.pageView = detailPageView;
		this.items = arrayList;
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int i) {
		return this.items.get(i);
	}

	public final long getItemId(int i) {
		// Positions double as ids, so an id follows the position, not the item.
		return (long) i;
	}

	public final View getView(int i, View view, ViewGroup viewGroup) {
		ThumbnailItem thumbnailItem = (ThumbnailItem) this.items.get(i);
		if (thumbnailItem != null) {
			ImageView imageView = new ImageView(WeShopDetailPageView.getActivity(this.pageView));
			// On a 720 px wide screen each cell is 720 / 8 = 90 px on each side, the same size
			// passed to the image loader below.
			imageView.setLayoutParams(new AbsListView.LayoutParams(WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8, WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8));
			WeShopDetailPageView.getActivity(this.pageView).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.pageView), thumbnailItem.imageUrl, imageView, WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8, WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8, null, 0);
			imageView.setOnClickListener(new ThumbnailClickListener(this, thumbnailItem));
			view = imageView;
		}
		return view;
	}
}
