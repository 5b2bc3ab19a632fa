/*
 * Share button handler. It starts ShareActivity with the page's action item, the product title and
 * the first product image URL as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3171301.ShareActivity;
import cn.zhui.client3171301.view.CommodityDetailPageView;

final class ShareClickListener implements View.OnClickListener {
	private DetailBinder binder;
	
	ShareClickListener(DetailBinder binder) {
		this.binder = binder;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(CommodityDetailPageView.getActivity(this.binder.view),
				ShareActivity.class);
		intent.putExtra("ActionItem", CommodityDetailPageView.getActionItem(this.binder.view));
		intent.putExtra("Title", this.binder.data.product.title);
		intent.putExtra("ImageURL",
				this.binder.data.product.images.length > 0 ? this.binder.data.product.images[0] : "");
		CommodityDetailPageView.getActivity(this.binder.view).startActivity(intent);
	}
}
