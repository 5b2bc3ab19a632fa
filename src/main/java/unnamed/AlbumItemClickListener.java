/*
 * Opens the album screen when any item of an adapter view is tapped, handing it the detail page's
 * whole album as a string array; the tapped position and id are not used.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3171301.AlbumActivity;
import cn.zhui.client3171301.view.WeShopDetailPageView;

public final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	private WeShopDetailPageView pageView;

	public AlbumItemClickListener(WeShopDetailPageView detailPageView) {
		this.pageView = detailPageView;
	}

	public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
		Intent intent = new Intent(WeShopDetailPageView.getActivity(this.pageView), AlbumActivity.class);
		intent.putExtra("isExtends", true);
		// The picture URL list goes in as a String[] extra, so an empty album yields a zero-length
		// array.
		intent.putExtra("piclist", WeShopDetailPageView.getDetailInfo(this.pageView).album.picUrls.toArray(new String[0]));
		WeShopDetailPageView.getActivity(this.pageView).startActivity(intent);
	}
}
