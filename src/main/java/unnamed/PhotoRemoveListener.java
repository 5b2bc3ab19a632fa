/*
 * Removes a tapped photo from the album list, updates the count label and refreshes the thumbnail
 * grid.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopAlbumView;

final class PhotoRemoveListener implements View.OnClickListener {

	private PhotoGridAdapter adapter;
	private int position;

	PhotoRemoveListener(PhotoGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		EvaluationItem oTmpItem = WeShopAlbumView.getPhotos(adapter.view).get(position);
		// For type 1 photos, each selection id whose text matches the photo's source is unchecked,
		// so the picker shows it as unselected.
		if (oTmpItem.type == 1) {
			for (int i = 0; i < WeShopAlbumView.getSelection(adapter.view).ids.size(); ++i) {
				if (("" + WeShopAlbumView.getSelection(adapter.view).ids.get(i))
						.equals(WeShopAlbumView.getPhotos(adapter.view).get(position).source)) {
					WeShopAlbumView.getSelection(adapter.view).checked.set(i, false);
				}
			}
			WeShopAlbumView.getGridAdapter(adapter.view).notifyDataSetChanged();
		}
		WeShopAlbumView.getPhotos(adapter.view).remove(position);
		// The count comes from the adapter, that is the list size minus one. Removing one entry
		// from a list of 5 shows "3/9".
		WeShopAlbumView.setCount(adapter.view, adapter.getCount());
		WeShopAlbumView.getCountLabel(adapter.view).setText(adapter.getCount() + "/9");
		WeShopAlbumView.getThumbAdapter(adapter.view).notifyDataSetChanged();
	}
}
