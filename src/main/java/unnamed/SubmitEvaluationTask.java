/*
 * Runs on a worker thread to submit an evaluation, either through OrderApi.submitEvaluation when
 * the action item sets useApi, or by building a WsOrderFinish URL and requesting it through
 * HttpClient. Each outcome is reported by posting a runnable to the evaluation view's UI handler:
 * a finish runnable on success, an error runnable with the server message on failure, and
 * ShowExceptionRunnable for any exception. The input text is read on this thread, before either
 * branch.
 */
package unnamed;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.view.WeShopEvaluationView;

import java.net.URLEncoder;

final class SubmitEvaluationTask implements Runnable {
	final SubmitEvaluationListener listener;
	private String pictureIds;

	SubmitEvaluationTask(SubmitEvaluationListener submitEvaluationListener, String pictureIds) {
		this.listener = submitEvaluationListener;
		this.pictureIds = pictureIds;
	}

	public final void run() {
		try {
			String message = WeShopEvaluationView.getInputEdit(this.listener.view).getText().toString();
			// Empty text with pictures attached is replaced by a fixed string resource; empty text
			// without pictures is sent unchanged.
			if (message.equals("") && !this.pictureIds.equals("")) {
				message = WeShopEvaluationView.getActivity(this.listener.view).getString(2131165316);
			}
			ShopDetailEntry shopDetailEntry;
			BaseActivity activity;
			String orderParams;
			String picIds;
			String baseUrl;
			LoadResult loadResult;
			if (this.listener.item.useApi) {
				shopDetailEntry = OrderApi.submitEvaluation(WeShopEvaluationView.getActivity(this.listener.view), 0L, message, 0L, 0L, 0L, this.pictureIds, WeShopEvaluationView.getOrderParams(this.listener.view));
				if (shopDetailEntry.status.success) {
					// Success here finishes with result code 222, while the URL branch below uses
					// 60235.
					WeShopEvaluationView.getUiHandler(this.listener.view).post(new FinishWithToastRunnable(this));
				} else {
					WeShopEvaluationView.getUiHandler(this.listener.view).post(new ShowSubmitErrorRunnable(this, shopDetailEntry));
				}
			} else {
				activity = WeShopEvaluationView.getActivity(this.listener.view);
				orderParams = WeShopEvaluationView.getOrderParams(this.listener.view);
				picIds = this.pictureIds;
				// Both values go into the query string, so they are encoded; URLEncoder.encode
				// without a charset uses the platform's default encoding.
				message = URLEncoder.encode(message);
				picIds = URLEncoder.encode(picIds);
				baseUrl = ServerUrls.getBaseUrl(activity, "");
				String extension = ServerUrls.extension;
				String commonParams = ServerUrls.getCommonParams(activity);
				StringBuilder append = new StringBuilder(String.valueOf(baseUrl));
				// The URL is the base URL, then
				// /weshop/order/WsOrderFinish.<extension>?<orderParams>&msg=<text>&PicIds=<ids>,
				// followed by the common parameters.
				String url = append.append("/weshop/order/WsOrderFinish." + extension).append(new StringBuilder("?").append(orderParams).toString()).append(new StringBuilder("&msg=").append(message).toString()).append(new StringBuilder("&PicIds=").append(picIds).toString()).append(commonParams).toString();
				// Only the StatusInfo field of the response is used to build the result.
				loadResult = new LoadResult(HttpClient.request(activity, url, 0, true, false).getString("StatusInfo"));
				if (loadResult.success) {
					WeShopEvaluationView.getUiHandler(this.listener.view).post(new FinishWithSuccessRunnable(this));
				} else {
					WeShopEvaluationView.getUiHandler(this.listener.view).post(new ShowOrderErrorRunnable(this, loadResult));
				}
			}
		} catch (Exception exception) {
			WeShopEvaluationView.getUiHandler(this.listener.view).post(new ShowExceptionRunnable(this, exception));
		}
	}
}
