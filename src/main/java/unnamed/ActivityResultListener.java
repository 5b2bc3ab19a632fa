/*
 * Routes activity results to an ActionView, but only those with RESULT_OK; all other results are
 * dropped. Until the view reports loaded, the request code, result code and data are stored on the
 * view with a pending flag for ActionViewBuilder to replay. A later result overwrites one stored
 * earlier.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.zhui.client3171301.view.ActionView;

/**
 * Activity结果监听器
 */
public final class ActivityResultListener implements ActivityResultHandler {

	/**
	 * 视图布局对象
	 */
	private ActionView actionView;

	/**
	 * 构造方法
	 * 
	 * @param av
	 *            视图布局对象
	 */
	public ActivityResultListener(ActionView av) {
		this.actionView = av;
	}

	/**
	 * 重写处理结果请求方法
	 * 
	 * @param requestCode
	 *            请求代码
	 * @param resultCode
	 *            结果代码
	 * @param data
	 *            结果数据
	 */
	@Override
	public final void handleResult(int requestCode, int resultCode, Intent data) {
		// 若结果正确
		if (resultCode == Activity.RESULT_OK) {
			// 视图尚未加载完成时先保存结果，加载完成后再处理
			if (!ActionView.isLoaded(this.actionView)) {
				ActionView.setPendingRequestCode(this.actionView, requestCode);
                ActionView.setPendingResultCode(this.actionView, resultCode);
                ActionView.setPendingData(this.actionView, data);
                ActionView.setResultPending(this.actionView, true);
			} else {
                ActionView.setResultPending(this.actionView, false);
				this.actionView.handleActivityResult(requestCode, resultCode, data);
			}
		}
	}
}
