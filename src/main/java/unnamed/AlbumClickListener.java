/*
 * Click handler that DetailBinder attaches to the main product image. Each click starts
 * AlbumActivity from the detail page's activity and passes the image list and an extends flag as
 * extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3171301.AlbumActivity;
import cn.zhui.client3171301.view.CommodityDetailPageView;

/**
 * Opens AlbumActivity with the whole getImages(view) array, not just the first entry.
 */
final class AlbumClickListener implements View.OnClickListener {
	private DetailBinder binder;
	
	AlbumClickListener(DetailBinder binder) {
		this.binder = binder;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(CommodityDetailPageView.getActivity(this.binder.view),
				AlbumActivity.class);
		intent.putExtra("isExtends", true);
		// getImages(view) is read when the click happens, not when the listener is created.
		intent.putExtra("piclist", CommodityDetailPageView.getImages(this.binder.view));
		CommodityDetailPageView.getActivity(this.binder.view).startActivity(intent);
	}
}
