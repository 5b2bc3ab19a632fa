package unnamed;

import cn.zhui.client3171301.view.WeShopFinishView;

public final class FinishResultListener implements OnStatusChangeListener {
	private WeShopFinishView activity;
	
	
	public FinishResultListener(WeShopFinishView view) {
		activity = view;
	}

	@Override
	public final void onStatusChanged(int status) {
		// Only status 4 sets result 1 on the activity.
		if (status == 4) {
			WeShopFinishView.getActivity(activity).setResult(1);
		}
	}
}
