/*
 * Grid adapter for the album's photo thumbnails, read from the album view's photo list. Tapping a
 * cell removes that photo.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.WeShopAlbumView;

public final class PhotoGridAdapter extends BaseAdapter {

	final WeShopAlbumView view;

	public PhotoGridAdapter(WeShopAlbumView view) {
		this.view = view;
	}

	@Override
	public final Object getItem(int pos) {
		return WeShopAlbumView.getPhotos(view).get(pos);
	}

	@Override
	public final int getCount() {
		// The grid shows one entry fewer than the list holds, so the last list entry never becomes
		// a cell. For example, a list of 4 gives 3 cells.
		return WeShopAlbumView.getPhotos(view).size() - 1;
	}

	@Override
	public final long getItemId(int pos) {
		return pos;
	}

	@Override
	public final View getView(int pos, View cv, ViewGroup vg) {
		EvaluationItem oItem = WeShopAlbumView.getPhotos(view).get(pos);
		if (oItem != null) {
			ImageView oImageView = null;
			// A recycled cell keeps its image view in its tag, which avoids looking it up again.
			if (cv == null || cv.getTag() == null) {
				LayoutInflater oInflater = LayoutInflater.from(WeShopAlbumView
						.getActivity(view));
				cv = oInflater.inflate(R.layout.thumb, null);
				oImageView = (ImageView) cv.findViewById(R.id.image);
				cv.setTag(oImageView);
			} else {
				oImageView = (ImageView) cv.getTag();
			}
			// Only type 1 items load their source as an image. Cells for other types keep whatever
			// image they had.
			if (oItem.type == 1) {
				WeShopAlbumView.getActivity(view).imageLoader.loadImage(
						WeShopAlbumView.getActivity(view), "" + oItem.source,
						oImageView, null, 0, 0, null, 5);
			} 
			cv.setOnClickListener(new PhotoRemoveListener(this, pos));
		}
		return cv;
	}
}
