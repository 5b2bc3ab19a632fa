/*
 * Grid cell image that crops its picture to fill the box. When square is true, it measures with
 * the width spec for both dimensions, so the cell's height always equals the width its parent
 * gives it.
 */
package cn.zhui.client3171301.component;

import android.content.Context;
import android.widget.ImageView;

/**
 * 网格图片
 */
public class MyGridImageView extends ImageView {

	/**
	 * 是否为正方形
	 */
	private boolean square;

	public MyGridImageView(Context context, boolean square) {
		super(context);
		this.square = square;
		setScaleType(ScaleType.CENTER_CROP);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, square ? widthMeasureSpec : heightMeasureSpec);
	}
}
