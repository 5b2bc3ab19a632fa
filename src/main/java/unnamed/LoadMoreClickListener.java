/*
 * Click listener that asks the list view to start loading more items. It does no checks of its
 * own, so each click calls startLoadMore.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.component.XListView;

/**
 * 点击加载更多监听器
 */
public final class LoadMoreClickListener implements View.OnClickListener {

	/**
	 * 下拉列表
	 */
	private XListView listView;

	/**
	 * 构造方法
	 * 
	 * @param xlv
	 *            下拉列表
	 */
	public LoadMoreClickListener(XListView xlv) {
		this.listView = xlv;
	}

	/**
	 * 重写点击事件
	 */
	@Override
	public final void onClick(View v) {
		// 开始加载数据
		this.listView.startLoadMore();
	}
}
