/*
 * A plain RelativeLayout subclass with no added behaviour, offering the constructors needed for
 * creation in code and from XML.
 */
package cn.zhui.client3171301.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 内嵌页面的容器
 */
public class LayoutRelative extends RelativeLayout {

	public LayoutRelative(Context context) {
		super(context);
	}

	public LayoutRelative(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
