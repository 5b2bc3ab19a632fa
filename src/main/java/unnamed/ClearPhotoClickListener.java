/*
 * On click, sets the view's photo URI to null, clears the preview image's bitmap and hides the
 * remove button. The image view itself stays visible, now empty.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.ActionView;

/**
 * 清除照片点击监听器
 */
public final class ClearPhotoClickListener  implements View.OnClickListener {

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
	public ClearPhotoClickListener(ActionView actionView) {
		this.actionView = actionView;
	}

	/**
	 * 重写点击事件
	 */
	@Override
	public final void onClick(View v) {
		ActionView.setPhotoUri(this.actionView, null);
        ActionView.getPhotoViews(this.actionView).imageView.setImageBitmap(null);
        ActionView.getPhotoViews(this.actionView).removeButton.setVisibility(View.GONE);
	}
}
