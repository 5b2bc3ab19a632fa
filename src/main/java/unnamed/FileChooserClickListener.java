/*
 * On click, opens FileListActivity for a result with the isExtends extra set to true and request
 * code 3. The chosen file comes back through the activity's result handling, not through this
 * listener.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3171301.FileListActivity;
import cn.zhui.client3171301.view.ActionView;

/**
 * 文件选择点击监听器
 */
public final class FileChooserClickListener implements View.OnClickListener {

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
	public FileChooserClickListener(ActionView actionView) {
		this.actionView = actionView;
	}

	/**
	 * 重写点击事件
	 */
	@Override
	public final void onClick(View v) {
		Intent extendIntent = new Intent(v.getContext(),
				FileListActivity.class);
		extendIntent.putExtra("isExtends", true);
		ActionView.getActivity(this.actionView).startActivityForResult(
				extendIntent, 3);
	}

}
