package cn.zhui.client3171301.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 页面内嵌容器：加载任务把视图加入其中
 */
public class LayoutRelative extends RelativeLayout {
	public LayoutRelative(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
