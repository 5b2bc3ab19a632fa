/*
 * On click, opens ImageViewDialogActivity from the view's activity and passes the item's source id
 * as the SourceID extra. The clicked view is not used, so the result depends only on the item
 * given at construction.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3171301.ImageViewDialogActivity;
import cn.zhui.client3171301.view.ActionView;

/**
 * 图片预览点击监听器
 */
public final class ImagePreviewClickListener implements View.OnClickListener {
	/**
	 * 字段对象
	 */
	private SourceItem item;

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
	public ImagePreviewClickListener(ActionView actionView ,SourceItem item) {
		this.actionView = actionView;
		this.item = item;
	}

	/**
	 * 重写点击事件
	 */
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(ActionView.getActivity(this.actionView),
				ImageViewDialogActivity.class);
		intent.putExtra("SourceID", item.sourceId);
		ActionView.getActivity(this.actionView).startActivity(intent);
	}
}
