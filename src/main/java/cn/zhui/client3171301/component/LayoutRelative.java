package cn.zhui.client3171301.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The container that a loader task embeds its page view in.
 */
public class LayoutRelative extends RelativeLayout {
	public LayoutRelative(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
