/*
 * Marks the finish view's activity with result code 1 when the user confirms a prompt.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopFinishView;

public final class FinishConfirmListener implements OnConfirmListener {
	private WeShopFinishView view;
	
	
	public FinishConfirmListener(WeShopFinishView view) {
		this.view = view;
	}

	@Override
	public final void onConfirm() {
		WeShopFinishView.getActivity(view).setResult(1);
	}
}
