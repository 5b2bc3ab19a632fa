/*
 * Lays out a list of image URLs as a vertical stack of horizontal rows, three square thumbnails
 * per row. Each thumbnail is loaded asynchronously through the activity's image loader.
 * setImageResource removes all rows and rebuilds the grid on every call, so calling it again
 * replaces the old images, and an empty list leaves the view with no rows.
 */
package cn.zhui.client3171301.component;

import java.util.List;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client3171301.BaseActivity;
import unnamed.DisplayUtil;
import unnamed.OrderApi;

/**
 * 缩略图网格，每行三张
 */
public class LayoutImageView extends LinearLayout {

	public LayoutImageView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public LayoutImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setImageResource(BaseActivity activity, List images) {
		removeAllViews();
		// Side length and gap are converted from dp to pixels. The same pixel size goes to both
		// OrderApi.buildImageUrl and loadImage.
		int size = DisplayUtil.dipToPx(activity, 70);
		int margin = DisplayUtil.dipToPx(activity, 4);
		LinearLayout row = null;
		for (int i = 0; i < images.size(); i++) {
			// A new row starts at indices 0, 3, 6 and so on, so five images give rows of 3 and 2.
			// Because i starts at 0, row is always assigned before it is used.
			if (i % 3 == 0) {
				row = new LinearLayout(getContext());
				addView(row);
			}
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			LayoutParams params = new LayoutParams(size, size);
			// Only top and right margins are set, which spaces the cells apart without any left
			// indent.
			params.setMargins(0, margin, margin, 0);
			row.addView(image, params);
			String url = String.valueOf(images.get(i));
			activity.imageLoader.loadImage(activity,
					OrderApi.buildImageUrl(activity, url, size, size), image,
					activity.defaultDrawable, size, size, null, 0);
		}
	}
}
