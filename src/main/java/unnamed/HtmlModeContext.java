/*
 * Runnable that fetches the HTML mode page description for the ActionItem in the activity's
 * intent, then posts the UI work to the activity's handler. On a failed status or any exception it
 * posts an error and stops, leaving pageInfo unset. On success it stores pageInfo first, then
 * posts HtmlModeHolder and the icon step, which the handler runs in that order.
 */
package unnamed;

import android.widget.ImageView;

import cn.zhui.client3171301.HtmlModeActivity;
import cn.zhui.client3171301.R;

/**
 * 在后台取网页模式的页面信息，再在界面线程装好网页和启动图标
 */
public final class HtmlModeContext implements Runnable {
	final HtmlModeActivity activity;

	public HtmlModeContext(HtmlModeActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			final HtmlModeInfo info = OrderApi.fetchHtmlMode(activity,
					(ActionItem) activity.getIntent().getSerializableExtra("ActionItem"));
			if (!info.status.success) {
				activity.handler.post(new Runnable() {
					public void run() {
						ActionDispatcher.showError(activity, info.status.message, info.status);
					}
				});
				return;
			}
			// Set before the posts so that HtmlWebViewClient, which reads pageInfo.actions through
			// its holder's host activity, finds it in place.
			activity.pageInfo = info;
			activity.handler.post(new HtmlModeHolder(this));
			activity.handler.post(new Runnable() {
				public void run() {
					// An empty iconUrl, which HtmlModeInfo gives when the key is missing, skips
					// the icon, the hint and its timed hide.
					if (info.iconUrl.length() > 0) {
						new IconLoadTask(activity, activity, (ImageView) activity.findViewById(R.id.html_icon), info.actions)
								.execute(OrderApi.buildImageUrl(activity, info.iconUrl, 0, 0));
						HtmlModeActivity.getHintView(activity).setVisibility(0);
						// The hint view made visible just above is hidden again by the activity's
						// hide runnable 3000 ms later.
						activity.handler.postDelayed(HtmlModeActivity.getHideRunnable(activity), 3000);
					}
				}
			});
		} catch (final Exception e) {
			OrderApi.logError("HtmlMode", "load", e);
			activity.handler.post(new Runnable() {
				public void run() {
					ActionDispatcher.showError(activity, activity.getString(2131165199), null);
				}
			});
		}
	}
}
