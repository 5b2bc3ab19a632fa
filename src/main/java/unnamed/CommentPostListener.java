/*
 * Click handler that runs a ShopDetailOwner on a new thread. The owner reaches the page through
 * this listener's public view field.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopDetailPageView;

/**
 * The send button under the item's comments: posts the input off the UI thread.
 */
public final class CommentPostListener implements View.OnClickListener {
	public final WeShopDetailPageView view;

	public CommentPostListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		new Thread(new ShopDetailOwner(this)).start();
	}
}
