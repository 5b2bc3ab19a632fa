/*
 * Dispatches an action of type 200009 through ActionDispatcher with the detail page's activity,
 * its parameter being "&hpUid=" followed by the thumbnail item's uid; uid 42 gives "&hpUid=42".
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopDetailPageView;

final class ThumbnailClickListener implements View.OnClickListener {
	private ThumbnailAdapter adapter;
	private ThumbnailItem item;

	ThumbnailClickListener(ThumbnailAdapter thumbnailAdapter, ThumbnailItem thumbnailItem) {
		this.adapter = thumbnailAdapter;
		this.item = thumbnailItem;
	}

	public final void onClick(View view) {
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 200009;
		actionItem.actionParam = "&hpUid=" + this.item.uid;
		ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.adapter.pageView), actionItem, null);
	}
}
