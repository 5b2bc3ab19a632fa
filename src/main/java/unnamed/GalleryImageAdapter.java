/*
 * Supplies the Gallery with one ImageView per image item of a CListGalleryView, sized to the
 * gallery's item width and height. Each picture is loaded through the activity's imageLoader, and
 * tapping one reloads the gallery with that item's parameter. The list is taken from the view at
 * construction, and GalleryUpdateTask later reassigns it before notifying.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.view.CListGalleryView;

import java.util.ArrayList;

/**
 * 图片滚动列表
 *
 */
public final class GalleryImageAdapter extends BaseAdapter {
	final CListGalleryView galleryView;
	/**
	 * Package-visible so GalleryUpdateTask can point it at the current list before calling
	 * notifyDataSetChanged.
	 */
	ArrayList images;
	private BaseActivity activity;

	GalleryImageAdapter(CListGalleryView view, BaseActivity activity) {
		super();
		this.galleryView = view;
		this.images = CListGalleryView.getImageItems(view);
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return images.size();
	}

	@Override
	public final Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = null;
		// A recycled view is reused as it is; only a newly created view gets layout params, fixed
		// bounds and center scaling.
		if (convertView == null) {
			ItemData itemData = (ItemData) this.images.get(position);
			// If the entry at this position is null and nothing is recycled, getView returns null.
			if (itemData == null) {
				return imageView;
			}
			imageView = new ImageView(this.activity);

			imageView.setLayoutParams(new Gallery.LayoutParams(
					CListGalleryView.getItemWidth(galleryView), CListGalleryView
							.getItemHeight(this.galleryView)));

			imageView.setAdjustViewBounds(false);

			imageView.setScaleType(ImageView.ScaleType.CENTER);

		} else {

			imageView = (ImageView) convertView;

		}

		final ItemData item = (ItemData) images.get(position);
		// The URL is built for the item size, so the same width and height go to both
		// buildImageUrl and loadImage.
		activity.imageLoader.loadImage(activity,
				OrderApi.buildImageUrl(activity, item.imageUrl,
						CListGalleryView.getItemWidth(galleryView),
						CListGalleryView.getItemHeight(galleryView)), imageView,
				activity.defaultDrawable, CListGalleryView.getItemWidth(galleryView),
				CListGalleryView.getItemHeight(galleryView), null, 0);
		imageView.setClickable(true);
		// A fresh listener is set on every bind, so a recycled view carries this position's item
		// and not an older one.
		imageView.setOnClickListener(new GalleryImageClickListener(this,
				item));
		return imageView;
	}
}
