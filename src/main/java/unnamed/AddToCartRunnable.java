/*
 * Sends the detail page's item id, SKU id and chosen quantity to the cart endpoint over HTTP and
 * wraps the reply in a CartResponse. It then posts a success, failure or error runnable to the
 * page's handler, which reach the page through the listener field. The progress dialog is
 * dismissed on each of these paths.
 */
package unnamed;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.view.WeShopDetailPageView;

final class AddToCartRunnable implements Runnable {

	final AddToCartClickListener listener;

	AddToCartRunnable(AddToCartClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final void run() {
		try
		{
			BaseActivity ba = WeShopDetailPageView.getActivity(listener.view);
			long id = WeShopDetailPageView.getItemId(listener.view);
			long skuId = WeShopDetailPageView.getSkuId(listener.view);
			int count = WeShopDetailPageView.getQuantityView(listener.view).getValue();
			
			String url = ServerUrls.getBaseUrl(ba, "") + "/weshop/order/WsShopCartAdd." + ServerUrls.extension + "?ItemID=" + 
							id + "&SkuId=" + skuId + "&Num=" + count + ServerUrls.getCommonParams(ba);
			CartResponse response = new CartResponse(
					HttpClient.request(ba, url, 0, true, false));
			// A successful response with a count of zero posts nothing, so no toast appears and
			// the badge keeps its old value.
			if(response.status.success){
				//提示添加到购物车成功
				if(response.count > 0){
					WeShopDetailPageView.getHandler(listener.view).post(new AddToCartSuccessRunnable(this, response));
				}
			}else{
				WeShopDetailPageView.getHandler(listener.view).post(new AddToCartFailRunnable(this, response));
			}
			WeShopDetailPageView.getProgressDialog(listener.view).dismiss();
		}catch(Exception e){
			e.printStackTrace();
			WeShopDetailPageView.getProgressDialog(listener.view).dismiss();
			WeShopDetailPageView.getHandler(listener.view).post(new AddToCartErrorRunnable(this, e));
		}
	}
}
