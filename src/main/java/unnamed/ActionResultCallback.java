/*
 * Callback whose load shows the stored result's header in the action view's activity, with null as
 * the second argument. A result without a header makes load do nothing.
 */
package unnamed;

import cn.zhui.client3171301.view.ActionView;

/**
 * 显示业务内容回调
 */
public final class ActionResultCallback implements LoadCallback {

	/**
	 * 业务视图对象
	 */
	private ActionView actionView;

	/**
	 * 业务结果数据
	 */
	private ActionGroup result;

	/**
	 * 构造方法
	 * 
	 * @param actionView
	 *            业务视图对象
	 * @param result
	 *            业务数据
	 */
	public ActionResultCallback(ActionView actionView, ActionGroup result) {
		this.actionView = actionView;
		this.result = result;
	}

	/**
	 * 重写加载数据事件
	 */
	@Override
	public final void load() {
		if (result.header != null) {
			ActionView.getActivity(this.actionView).showHeader(this.result.header, null);
		}
	}
}
