/*
 * Sets result code 60235 on the message history view's activity when the reported status equals 4;
 * other statuses do nothing.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopMessageHistroyListView;

public final class MessageActivityResultListener implements OnStatusChangeListener {
	private WeShopMessageHistroyListView view;

	public MessageActivityResultListener(WeShopMessageHistroyListView view) {
		this.view = view;
	}

	@Override
	public final void onStatusChanged(int status) {
		if (status == 4) {
			WeShopMessageHistroyListView.getActivity(view).setResult(60235);
		}
	}
}
