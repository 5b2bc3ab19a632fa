/*
 * Background fetch of a content page: it reads the display preferences, fetches the page for the
 * view's current item and page number, then shows an action dialog on failure or posts a render
 * task to the view's handler on success. Every exit after the loading flag is set, including an
 * exception, also dismisses the progress dialog.
 */
package unnamed;

import cn.zhui.client3171301.view.ContentShowView;

public final class LoadContentTask implements Runnable {
	final ContentShowView contentView;
	public LoadContentTask(ContentShowView contentView) {
		this.contentView = contentView;
	}
	public void run() { // 开线程读取数据
		try {
			
			// The loading flag stops a second run while one is in progress. It is cleared
			// whenever the load ends.
			if (contentView.loading)
				return;
			OrderApi
					.log("ZhuiDebug", "screenwidth" + contentView.screenwidth
							+ ":");
			contentView.loading = true;
			// The first page starts a fresh HTML buffer; later pages keep the existing one.
			if (contentView.CurrentPage == 1)
				contentView.webcontent = new StringBuilder();
			int NoOpt = contentView.prefs.getInt("NoOptimize",
					0);
			contentView.NightMode = contentView.prefs.getBoolean(
					"NightMode", false);
			contentView.contentshowInfo = OrderApi
					.fetchPage(contentView.context, contentView.contentItem
							.zid, contentView.contentItem.actionId,
							contentView.url, contentView.contentItem.actionParam,
							contentView.CurrentPage, NoOpt,
							contentView.NavID, contentView.Refresh,
							contentView.screenwidth,
							contentView.contentItem,
							"1".equals(contentView.Refresh));

			// Refresh acts once: a value of "1" forces this fetch to refresh, then it is reset to
			// "0".
			contentView.Refresh = "0";
			contentView.progressDialog.dismiss();
			OrderApi
					.log("ZhuiDebug","EndLoadingHtml");

			if (!contentView.contentshowInfo.status.success) {
				contentView.progressDialog.dismiss();
				LoadResult result = contentView.contentshowInfo.status;
				contentView.loading = false;
				contentView.GetActionDialog(contentView.context, result);
			} else {
				contentView.mHandler.post(new ShowContentTask(this));
				contentView.loading = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			contentView.loading = false;
			contentView.progressDialog.dismiss();
			contentView.mHandler.post(new ShowLoadErrorTask(this, e));
		}
	}
}
