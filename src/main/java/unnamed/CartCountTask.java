/*
 * Splits its work across two threads. doInBackground builds the simple cart list URL, requests it
 * and parses the reply into a CartCountInfo. onPostExecute then runs on the main thread and
 * applies that result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3171301.MyApplication;
import unnamed.R;

/**
 * Fetches the cart item count, stores it in MyApplication.cartCount and refreshes either a
 * badge or an adapter. It shows no loading dialog.
 */
public final class CartCountTask extends AsyncTask {

	private Context context;
	private TextView badgeView;
	private ItemListAdapter adapter;
	private CartCountInfo cartCount;
	private boolean hideWhenEmpty = false;

	public CartCountTask(Context context, TextView badgeView, ItemListAdapter adapter, boolean hideWhenEmpty) {
		this.context = context;
		this.badgeView = badgeView;
		this.adapter = adapter;
		this.hideWhenEmpty = hideWhenEmpty;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadCartCount();
	}

	@Override
	protected final void onPostExecute(Object result) {
		CartCountInfo listInfo = (CartCountInfo) result;
		// A null result means the request or the parsing threw before cartCount was assigned, so
		// the generic system error string is shown.
		if (listInfo != null) {
			if (listInfo.status.success) {
				MyApplication.cartCount = cartCount.count;
				// The badge is changed only when no adapter was given; with an adapter, only a
				// data refresh follows.
				if (badgeView != null && adapter == null) {
					// With a positive count the badge shows the number and is visible unless
					// hideWhenEmpty is set. A count of zero or less always hides it.
					if (cartCount.count > 0) {
						if(hideWhenEmpty){
							badgeView.setVisibility(View.GONE);
						}else{
							badgeView.setVisibility(View.VISIBLE);
						}
						badgeView.setText("" + cartCount.count);
					}else{
						badgeView.setVisibility(View.GONE);
					}
				}
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			} else {
				// context must be an Activity for these casts, or they throw ClassCastException.
				ActionDispatcher.showError((Activity)context,
						listInfo.status.message, listInfo.status);
			}
		} else {
			ActionDispatcher.showError((Activity)context,
					context.getString(R.string.system_error), null);
		}
		super.onPostExecute(result);
	}
	
	private CartCountInfo loadCartCount() {
		try {
			Context context = this.context;
			String urlStr = ServerUrls.getBaseUrl(context, "")
					+ "/weshop/order/WsShopCartListSimple."
					+ ServerUrls.extension + "?"
					+ ServerUrls.getCommonParams(context);
			String json = HttpClient.request(context, urlStr,
					0, true, false).toString();
			cartCount = new CartCountInfo(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cartCount;
	}

}
