package cn.zhui.client3171301.view;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client3171301.BaseActivity;
import unnamed.ActionGroup2;
import unnamed.ActionItem;

/**
 * 网页内容页（web-content 区域的完整版本合并时替换这个最小版本）
 */
public class ContentShowView extends LinearLayout {
	public Activity context;

	public ContentShowView(Context context) {
		super(context);
	}

	public void init(BaseActivity activity, ActionItem item, ActionGroup2 page) {
		this.context = activity;
	}
}
