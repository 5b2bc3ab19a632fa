/*
 * On click, sets the view's file URI to null, shows the choose view again and hides the file info
 * view. This puts the file picker back in its empty state.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.ActionView;

/**
 * 清除所选文件点击监听器
 */
public final class ClearImageClickListener implements View.OnClickListener {

 	/**
	 * 视图布局对象
	 */
	private ActionView actionView;

	/**
	 * 构造方法
	 * 
	 * @param actionView
	 *            视图布局对象
	 */
	public ClearImageClickListener(ActionView actionView) {
		this.actionView = actionView;
	}

	/**
	 * 重写点击事件
	 */
	@Override
	public final void onClick(View v) {
		ActionView.setFileUri(this.actionView, null);
        ActionView.getFileChooseView(this.actionView).setVisibility(View.VISIBLE);
        ActionView.getFileInfoView(this.actionView).setVisibility(View.GONE);
 	}
}
