/*
 * Sets result code 1 on the finish view's activity, but only when the reported status equals 4;
 * other statuses are ignored.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopFinishView;

public final class FinishResultListener implements OnStatusChangeListener {
	private WeShopFinishView view;
	
	
	public FinishResultListener(WeShopFinishView view) {
		this.view = view;
	}

	@Override
	public final void onStatusChanged(int status) {
		if (status == 4) {
			WeShopFinishView.getActivity(view).setResult(1);
		}
	}
}
