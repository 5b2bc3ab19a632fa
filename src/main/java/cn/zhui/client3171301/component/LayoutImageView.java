package cn.zhui.client3171301.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import cn.zhui.client3171301.BaseActivity;

/**
 * A row of thumbnails for the pictures of a comment.
 */
public class LayoutImageView extends LinearLayout {
	public LayoutImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageResource(BaseActivity activity, List images) {
		removeAllViews();
		int size = activity.screenWidth / 5;
		for (Object url : images) {
			ImageView image = new ImageView(activity);
			addView(image, new LayoutParams(size, size));
			activity.imageLoader.loadImage(activity, (String) url, image, activity.defaultDrawable, size, size, null, 0);
		}
	}
}
