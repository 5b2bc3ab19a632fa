package cn.zhui.client3171301.component;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * 页面内嵌容器：加载任务把页面视图放进来
 */
public class LayoutRelative extends RelativeLayout {
	public LayoutRelative(Context context) {
		super(context);
	}
}
