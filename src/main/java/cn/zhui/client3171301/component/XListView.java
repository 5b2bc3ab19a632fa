/*
 * ListView with a permanent footer that triggers loading more items. The footer starts in state 3
 * and is clicked through LoadMoreClickListener. startLoadMore moves the footer to state 2 and then
 * calls the page-supplied loadMoreListener.
 */
package cn.zhui.client3171301.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import unnamed.LoadCallback;
import unnamed.LoadMoreClickListener;
import unnamed.XListViewFooter;

/**
 * 底部带“加载更多”的列表
 */
public class XListView extends ListView {

	/**
	 * 加载更多的回调，由页面设置
	 */
	public LoadCallback loadMoreListener;

	private XListViewFooter footer;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		footer = new XListViewFooter(this, context);
		footer.setState(3);
		footer.setOnClickListener(new LoadMoreClickListener(this));
		addFooterView(footer);
	}

	public void startLoadMore() {
		footer.setState(2);
		// Without a callback, the footer still changes state but nothing is loaded.
		if (loadMoreListener != null) {
			loadMoreListener.load();
		}
	}
}
